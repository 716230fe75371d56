/*
 * Runnable for WebMainActivity with two jobs: kind 0 shows the saved-to-bookmarks toast. Any other
 * kind reads the blocked-ads count from the Room database and posts a message built from it back
 * to the UI thread.
 */
package video.mate.downloader.activities;

import app.dispatch.DispatchTask;
import queries.AdsBlockedCountQuery;
import app.util.ToastUtil;
import video.mate.downloader.R;
import video.mate.downloader.database.room.AppDatabase;

public final class StatusRunnable implements Runnable {
    public final int kind;
    public final WebMainActivity activity;


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ToastUtil.showToast(activity, activity.getString(R.string.saved_to_bookmarks));
                break;
            default:
                long blockedCount = (Long) app.dbutil.DbRunner.performBlocking(AppDatabase.getInstance(activity).dialogHolder().database, true, false, new AdsBlockedCountQuery(14));
                // Only counts above 1 take the plural: a count of 3 gives "ads blocked", and a
                // count of 1 gives "ad blocked".
                String message = blockedCount > 1L ? " ads blocked" : " ad blocked";
                final String countText = ToastUtil.formatCount(blockedCount);
                // runOnUiThread hands the message to the main thread, since views may only be
                // touched there.
                activity.runOnUiThread(new DispatchTask(activity, countText, message, 17));
                break;
        }


    }

    public StatusRunnable(WebMainActivity webMainActivity, int kind) {
        this.kind = kind;
        this.activity = webMainActivity;
    }
}
