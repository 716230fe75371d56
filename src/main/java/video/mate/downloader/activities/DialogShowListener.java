/*
 * Wires the positive button of an AlertDialog once the dialog is shown, handing the activity, both
 * text inputs and the dialog to ActionClickListener.
 */
package video.mate.downloader.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.player.track.ActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final WebMainActivity activity;
    public final AlertDialog dialog;
    public final EditText urlInput;
    public final EditText titleInput;


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // getButton only yields the button once the dialog is shown, hence onShow. Setting the
        // button's own listener replaces the default one, so a click no longer dismisses the
        // dialog by itself.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(activity, urlInput, titleInput, alertDialog, 1));
    }

    public DialogShowListener(WebMainActivity webMainActivity, AlertDialog alertDialog, EditText editText, EditText editText2) {
        this.activity = webMainActivity;
        this.dialog = alertDialog;
        this.urlInput = editText;
        this.titleInput = editText2;
    }
}
