/*
 * Handles a dialog button press by switching on kind. Each kind casts target and argument to the
 * types its creator passed. Kind 0 cancels a download through the adapter's onCancel, kind 1 asks
 * the activity for permissions, and kind 2 starts conflict resolution for a file. Any other kind
 * hands a string to a callback and dismisses.
 */
package app.ui.downloads;

import android.content.DialogInterface;

import java.io.File;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import tasks.ResolveConflictCoroutine;

import androidx.core.app.ActivityCompat;

import downloads.CompletedDownloadsFragment;

import callbacks.StringCallback;

import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;
import video.mate.downloader.videomate.ui.activities.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Target and argument must match the types that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default -> {
                ((StringCallback) target).accept((String) argument);
                dialog.dismiss();
            }
            case 2 -> {
                CompletedDownloadsFragment completedDownloadsFragment = (CompletedDownloadsFragment) target;
                File f = (File) argument;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(completedDownloadsFragment);

                // The coroutine runs on the main dispatcher in the fragment's lifecycle scope, so
                // it is cancelled when that lifecycle is destroyed. This branch does not dismiss
                // the dialog itself.
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResolveConflictCoroutine(f, completedDownloadsFragment, null, 4));
            }
            case 1 -> {
                MainActivity mainActivity = (MainActivity) target;
                String[] permissions = (String[]) argument;

                String LAST_URL_KEY = MainActivity.lastUrl;
                // The result comes back through the activity's onRequestPermissionsResult with
                // request code 22, and the handler there must check for that same code.
                ActivityCompat.requestPermissions(mainActivity, permissions, 22);
            }
            case 0 -> {
                DownloadListAdapter adapter = (DownloadListAdapter) target;
                FetchDownloadItem item = (FetchDownloadItem) argument;
                // Reached from the cancel confirmation that DispatchingClickListener kind 0
                // builds. The adapter's onCancel receives the row's download id before the dialog
                // closes.
                adapter.onCancel.invoke(item.getDownloadId());
                dialog.dismiss();
            }
        }
    }

    public DialogClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
