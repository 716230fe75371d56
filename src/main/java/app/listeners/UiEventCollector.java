/*
 * Reacts to events from a UI event flow by opening a file-conflict dialog on MainActivity when one
 * is asked for. emit never suspends: it deals with the event at once and returns Unit.a, and
 * events of any other type pass through with no effect.
 */
package app.listeners;

import android.os.Bundle;

import video.mate.downloader.videomate.downloads.downloader.DownloadRequest;
import video.mate.downloader.videomate.downloads.downloader.UiEvent;
import video.mate.downloader.videomate.ui.activities.MainActivity;

import dialogs.FileConflictDialogFragment;
import va.Unit;
import za.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects UI events and, for a ShowFileConflictDialog event, shows a FileConflictDialogFragment
 * with the download id, the request and the existing file path.
 */
public final class UiEventCollector implements vb.ContinuationFlowCollector {

    public final MainActivity activity;

    public UiEventCollector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // An object that is not a UiEvent fails the cast with ClassCastException; a null passes
        // the cast and matches no branch.
        UiEvent uiEvent = (UiEvent) obj;
        if (uiEvent instanceof UiEvent.ShowFileConflictDialog) {
            UiEvent.ShowFileConflictDialog showFileConflictDialog = (UiEvent.ShowFileConflictDialog) uiEvent;
            String downloadId = showFileConflictDialog.getDownloadId();
            DownloadRequest request = showFileConflictDialog.getRequest();
            String filePath = showFileConflictDialog.getExistingFilePath();

            // Each value must be non-null; a null throws before any fragment is built.
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(filePath, "filePath");

            FileConflictDialogFragment fileConflictDialogFragment = new FileConflictDialogFragment();
            // The three values go into the Bundle under download_id, request and file_path, with
            // the DownloadRequest stored through putSerializable.
            Bundle bundle = new Bundle();
            bundle.putString("download_id", downloadId);
            bundle.putSerializable("request", request);
            bundle.putString("file_path", filePath);
            fileConflictDialogFragment.Q(bundle);

            // W receives the activity's support fragment manager and the tag FileConflictDialog.
            fileConflictDialogFragment.W(this.activity.getSupportFragmentManager(), "FileConflictDialog");
        }
        return Unit.a;
    }
}
