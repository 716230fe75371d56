package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.LastUrl;
import com.google.android.material.snackbar.Snackbar;

import databinding.MainBinding;
import app.fileinfo.AppConfig;
import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler for MainActivity. Mode 0 dismisses the dialog and retries the download,
 * mode 1 dismisses it and closes the activity, and any other mode dismisses it and shows a
 * permission-denied snackbar with a settings action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    /**
     * Every mode dismisses the dialog first, so it is already closed if the following step throws.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String lastUrl = MainActivity.lastUrl;
                dialog.dismiss();
                int configState = AppConfig.state;
                // Nothing from the failed attempt is passed on; the download restarts with the
                // value returned by AppUtils.fullUrl(LastUrl.h()).
                activity.startDownload(AppUtils.fullUrl(LastUrl.h()));
                break;
            }
            case 1: {
                String lastUrl = MainActivity.lastUrl;
                dialog.dismiss();
                // Mode 1 backs the exit confirmation's Yes button.
                activity.finish();
                break;
            }
            default: {
                String lastUrl = MainActivity.lastUrl;
                dialog.dismiss();
                MainBinding mainBinding = activity.binding;
                if (mainBinding != null) {
                    View view = mainBinding.root;
                    // The snackbar needs the root binding. If binding is null, this branch throws
                    // after the dialog has already been dismissed. Its action is
                    // MainActivityClickListener mode 0.
                    Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.permission_denied_message), Snackbar.LENGTH_LONG);
                    MainActivityClickListener listener = new MainActivityClickListener(activity, 0);
                    snackbar.setAction(snackbar.getContext().getText(R.string.settings), listener);
                    snackbar.show();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
