/*
 * Holds the settings screen's root layout and its six controls, all final and set once by the
 * constructor, so a binding never changes after it is created.
 */
package app.dispatch2;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** View binding of activity_settings: the root and the views SettingsActivity keeps. */
public final class SettingsBinding {
    public final LinearLayout root;
    public final MaterialButton moreAppsButton;
    public final MaterialButton openButton;
    public final MaterialButton policyButton;
    public final MaterialButton rateButton;
    public final MaterialButton shareButton;
    public final SwitchMaterial themeSwitch;

    /**
     * Buttons arrive in alphabetical order of their field names with the theme switch last;
     * swapping two MaterialButton arguments still compiles but wires the wrong view.
     */
    public SettingsBinding(LinearLayout root, MaterialButton moreAppsButton, MaterialButton openButton,
            MaterialButton policyButton, MaterialButton rateButton, MaterialButton shareButton, SwitchMaterial themeSwitch) {
        this.root = root;
        this.moreAppsButton = moreAppsButton;
        this.openButton = openButton;
        this.policyButton = policyButton;
        this.rateButton = rateButton;
        this.shareButton = shareButton;
        this.themeSwitch = themeSwitch;
    }
}
