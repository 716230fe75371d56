/*
 * Reports the outcome of a download on MainActivity, with mode choosing failure or success and
 * message holding the error text or file path. MainCallback builds it with mode 0 for errors and
 * mode 1 for finished files and posts it through runOnUiThread.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import databinding.MainBinding;
import app.ui.downloads.DismissDialogListener;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a download result on MainActivity's UI thread.
 *
 * <p>Mode 0 reports an error with a toast and offers to retry in a dialog. Any other mode reports a
 * finished download with a toast and colours the download status view green.
 */
public final class UiUpdateRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;
    public final String message;

    public UiUpdateRunnable(MainActivity mainActivity, String str, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.message = str;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String message = this.message;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String lastUrl = MainActivity.lastUrl;
                // The error text follows an Error: prefix in a long toast; the dialog cannot be
                // cancelled, so only its buttons close it, and Try again goes to
                // DialogClickListener mode 0, which dismisses it and restarts the download.
                Toast.makeText(activity, "Error: " + message, Toast.LENGTH_LONG).show();
                new AlertDialog.Builder(activity)
                        .setTitle("Download Failed")
                        .setMessage("Something went wrong while downloading the video. Want to give it another shot?")
                        .setPositiveButton("Try again", new DialogClickListener(activity, 0))
                        .setNegativeButton("No", new DismissDialogListener(3))
                        .setCancelable(false)
                        .show();
                return;
            }
            default: {
                String lastUrl = MainActivity.lastUrl;
                // Any non-zero mode takes this path, and the toast names the finished file path.
                Toast.makeText(activity, "Download complete: " + message, Toast.LENGTH_LONG).show();
                MainBinding mainBinding = activity.binding;
                if (mainBinding != null) {
                    // The status view's background is replaced with a colour parsed from a fixed
                    // hex string.
                    mainBinding.downloadStatus.setBackgroundColor(Color.parseColor("#01A507"));
                    return;
                } else {
                    // A null binding throws UninitializedPropertyAccessException naming binding,
                    // after the toast has already shown.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
