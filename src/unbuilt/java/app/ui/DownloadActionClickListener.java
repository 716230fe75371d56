/*
 * Handles taps on a download row's action controls, with the action code fixed at construction.
 * Code 0 shows the download's stored path in a toast, while 1, 2 and any other value pause, resume
 * and stop the download by its id. For those three, the adapter's matching listener must be a
 * WebDownloadsActivity. If that activity is bound to its downloads service the call goes straight
 * to the service; otherwise a request flag is raised on the activity and updateState is called.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import video.mate.downloader.activities.WebDownloadsActivity;

public final class DownloadActionClickListener
        implements View.OnClickListener {
    public final ia.a_2 item;
    public final int action;
    public final DownloadsAdapter owner;

    public DownloadActionClickListener(DownloadsAdapter listAdapter, ia.a_2 download, int action) {
        this.action = action;
        this .owner = listAdapter;
        this .item = download;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Toast.makeText(this .owner.context,
                        "Downloaded Path:" + ((ja.e_2) this .item).w,
                        1
                ).show();
                return;
            case 1: {
                int id = ((ja.e_2) this .item).i;
                // A null listener means none was registered for pause, and the tap does nothing.
                OnPauseClickListener listener = this .owner.pauseListener;
                if (listener != null) {
                    WebDownloadsActivity a = (WebDownloadsActivity) listener;
                    if (a.isBound) {
                        a.downloadsService.pause(id);
                        return;
                    }
                    // While unbound, this tap runs no service method; the activity only gets the
                    // flag and an updateState call.
                    a.pauseRequested = true;
                    a.updateState();
                }
                return;
            }
            case 2: {
                int id_download = ((ja.e_2) this .item).i;
                OnResumeClickListener listener = this .owner.resumeListener;
                if (listener != null) {
                    WebDownloadsActivity a = (WebDownloadsActivity) listener;
                    if (a.isBound) {
                        a.downloadsService.resume(id_download);
                        return;
                    }
                    a.resumeRequested = true;
                    a.updateState();
                }
                return;
            }
            // Every code other than 0, 1 and 2 lands here and stops the download.
            default: {
                int id_download_stop = ((ja.e_2) this .item).i;
                OnStopClickListener listener = this .owner.stopListener;
                if (listener != null) {
                    WebDownloadsActivity a = (WebDownloadsActivity) listener;
                    if (a.isBound) {
                        a.downloadsService.stop(id_download_stop);
                        return;
                    }
                    a.stopRequested = true;
                    a.updateState();
                }
            }
        }
    }
}
