/*
 * Broadcast receiver that, on each alarm broadcast it receives, logs the event and starts a
 * background download task with no arguments.
 */
package video.mate.downloader.alarm;

import tasks.BackgroundDownloadTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverScheduleDownload extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("ReceiverScheduleDownload", "Alarm received for background download");
        new BackgroundDownloadTask().execute(new Void[0]);
    }
}
