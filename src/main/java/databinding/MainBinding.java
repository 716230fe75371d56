/*
 * Stores the main screen's views in final fields, giving some views several names. One
 * CoordinatorLayout, one LinearLayout and one text field each appear under more than one field.
 * The constructor takes eleven views and fills every field from them.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of activity_main_mate, bound by MainActivity.onCreate. The listeners read the root as root or
 * content, urlEditText as urlInput, and progressBarContainer as statusIndicator or downloadStatus.
 */
public final class MainBinding {
    public final CoordinatorLayout rootView, root, content, main;
    public final LinearLayout alllayout, layout, progressBarContainer, statusIndicator, downloadStatus;
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton pasteUrlButton, startDownloadButton;
    public final TextView statusText;
    public final Toolbar topAppBar;
    public final TextInputEditText urlEditText, urlInput;

    public MainBinding(CoordinatorLayout rootView, LinearLayout alllayout, BottomNavigationView bottomNavigation,
            LinearLayout layout, MaterialButton pasteUrlButton, LinearLayout progressBarContainer, CoordinatorLayout main,
            MaterialButton startDownloadButton, TextView statusText, Toolbar topAppBar, TextInputEditText urlEditText) {
        // rootView, root and content are one object. main comes from its own parameter and need
        // not be the same view.
        this.rootView = this.root = this.content = rootView;
        this.alllayout = alllayout;
        this.bottomNavigation = bottomNavigation;
        this.layout = layout;
        this.pasteUrlButton = pasteUrlButton;
        // progressBarContainer, statusIndicator and downloadStatus are one LinearLayout, so
        // visibility set through any of these names applies to all three.
        this.progressBarContainer = this.statusIndicator = this.downloadStatus = progressBarContainer;
        this.main = main;
        this.startDownloadButton = startDownloadButton;
        this.statusText = statusText;
        this.topAppBar = topAppBar;
        // urlInput and urlEditText are one field, so text read or set through either is the same.
        this.urlEditText = this.urlInput = urlEditText;
    }
}
