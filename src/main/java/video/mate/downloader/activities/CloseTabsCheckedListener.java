/*
 * Persists the state of a close-tabs checkbox as the CLOSE_TABS boolean preference, then dismisses
 * the activity's shared static dialog. The two branches differ only in the stored value.
 */
package video.mate.downloader.activities;

import android.content.Context;
import android.widget.CompoundButton;

import app.util.MiscUtils;

public final class CloseTabsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public CloseTabsCheckedListener(WebMainActivity webMainActivity) {
        this.context = webMainActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Reads the button's own state rather than the z argument. The two agree when the callback
        // fires.
        if (compoundButton.isChecked()) {
            MiscUtils.setPreferenceBoolean(this.context, "CLOSE_TABS", true);
            WebMainActivity.dialog.dismiss();
        } else {
            MiscUtils.setPreferenceBoolean(this.context, "CLOSE_TABS", false);
            WebMainActivity.dialog.dismiss();
        }
    }
}
