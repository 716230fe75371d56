/*
 * Closes a dialog on any button press. Every kind, including unknown ones, ends in dismiss, so
 * kind does not change what the user sees.
 */
package app.ui.downloads;

import android.content.DialogInterface;

import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> dialog.dismiss();
            case 1 -> {
                String LAST_URL_KEY = MainActivity.lastUrl;
                dialog.dismiss();
            }
            case 2 -> {
                String LAST_URL_KEY = MainActivity.lastUrl;
                dialog.dismiss();
            }
            case 3 -> {
                String LAST_URL_KEY = MainActivity.lastUrl;
                dialog.dismiss();
            }
            case 4 -> {
                String LAST_URL_KEY = MainActivity.lastUrl;
                dialog.dismiss();
            }
            case 5 -> dialog.dismiss();
            case 6 -> {
                WebMainActivity webMainActivity = WebMainActivity.instance;
                dialog.dismiss();
            }
            case 7 -> dialog.dismiss();
            default -> dialog.dismiss();
        }
    }

    /**
     * Instances hold no reference to a dialog. The dialog to close arrives as the onClick
     * argument, so one listener can serve any dialog.
     */
    public DismissDialogListener(int kind) {
        this.kind = kind;
    }
}
