/*
 * Shows an AlertDialog at most once per preference key, recording each showing as true under
 * prefKey in the default shared preferences.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

public final class ShowOnceDialogBuilder extends AlertDialog.Builder {
  public String prefKey;

  public ShowOnceDialogBuilder(Context context) {
    super(context);
  }

  @Override
  public final AlertDialog show() {
    Context _ctx = this.getContext();
    String _key = this.prefKey;
    int flag = BaseAlertDialog.DEFAULT_FLAG;
    // Already shown once: skip
    if (PreferenceManager.getDefaultSharedPreferences(_ctx)
            .getBoolean(_key, false)) {
      // Callers get null instead of a dialog when it was shown before, so they must check the
      // result.
      return null;
    }
    // The flag is written only after super.show() returns, so a show that throws leaves the dialog
    // able to show again.
    AlertDialog dialog = super.show();
    // Put key value to indicate that it was shown
    PreferenceManager.getDefaultSharedPreferences(this.getContext())
            .edit()
            .putBoolean(_key, true)
            .apply();

    return dialog;
  }
}
