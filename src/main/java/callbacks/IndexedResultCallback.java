/*
 * Handles a boolean activity result for the activity it holds. On true it starts a new thread
 * running IndexedRunnable with code 20 over that activity's viewModel. On false nothing happens.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import runnables.IndexedRunnable;
import video.mate.downloader.videomate.activities.CompletedActivity;

/** Kind 8: the storage permission's answer; once granted the completed files load on a thread. */
public final class IndexedResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final CompletedActivity activity;

    public IndexedResultCallback(int kind, CompletedActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            // Each grant starts a fresh Thread, so two grants start two runs; nothing here waits
            // for or cancels them.
            new Thread(new IndexedRunnable(20, activity.viewModel)).start();
        }
    }
}
