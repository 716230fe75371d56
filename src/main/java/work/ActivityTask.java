/*
 * One-shot AsyncTask: doInBackground calls the activity's viewModel.load off the main thread and
 * returns null. With no onPostExecute, nothing runs back on the main thread afterwards.
 */
package work;

import android.os.AsyncTask;

import video.mate.downloader.videomate.activities.CompletedActivity;

/** Kind 1: reloads CompletedActivity's files in the background (on every resume). */
@SuppressWarnings("deprecation")
public final class ActivityTask extends AsyncTask<Void, Void, Void> {
    public final int kind;
    public final CompletedActivity activity;

    public ActivityTask(int kind, CompletedActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.viewModel.load();
        return null;
    }
}
