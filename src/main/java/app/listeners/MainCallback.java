package app.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import va.Unit;
import app.ui.downloads.DismissDialogListener;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for MainActivity selected by mode: a finished download (0), a download error (1), or the
 * back-press exit confirmation (any other mode).
 */
public final class MainCallback implements Function1 {

    public final int mode;
    public final MainActivity activity;

    public MainCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    /**
     * The argument's type depends on mode: a String file path for 0, a String error for 1, and a
     * OnBackPressedCallback for any other mode. A mismatch fails with ClassCastException. Always returns Unit.a.
     */
    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.a;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String filePath = (String) obj;
                String lastUrl = MainActivity.lastUrl;
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                // The modes are swapped here: a finished download uses UiUpdateRunnable mode 1,
                // and an error uses mode 0, following that class's numbering.
                activity.runOnUiThread(new UiUpdateRunnable(activity, filePath, 1));
                break;
            }
            case 1: {
                String error = (String) obj;
                String lastUrl = MainActivity.lastUrl;
                Intrinsics.checkNotNullParameter(error, "error");
                activity.runOnUiThread(new UiUpdateRunnable(activity, error, 0));
                break;
            }
            default: {
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                String lastUrl = MainActivity.lastUrl;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                // The Yes button uses DialogClickListener mode 1, which finishes the activity.
                new AlertDialog.Builder(activity)
                        .setTitle("Confirm Exit")
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton("Yes", new DialogClickListener(activity, 1))
                        .setNegativeButton("No", new DismissDialogListener(4))
                        .setCancelable(false)
                        .show();
                break;
            }
        }
        return unit;
    }
}
