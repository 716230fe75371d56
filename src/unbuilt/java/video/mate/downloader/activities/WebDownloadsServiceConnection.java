/*
 * Binds WebDownloadsActivity to DownloadsService. On connect it pulls the service out of the
 * binder, stores it on the activity, marks the activity bound and forwards any intent the activity
 * was started with. On disconnect only isBound is cleared, and downloadsService keeps its last
 * value.
 */
package video.mate.downloader.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import binder.DownloadsServiceBinder;
import video.mate.downloader.services.DownloadsService;

public final class WebDownloadsServiceConnection implements ServiceConnection {
    public final WebDownloadsActivity activity;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("DownloadsActivity", "Bound to Service");
        // The binder must be a DownloadsServiceBinder, or this cast throws ClassCastException.
        DownloadsService downloadsService = ((DownloadsServiceBinder) service).service;
        this.activity.downloadsService = downloadsService;
        this.activity.isBound = true;
        // startIntent is handed over only when it is set, so a bind without a start intent sends
        // nothing to the service.
        if (this.activity.startIntent != null) {
            downloadsService.handleIntent(this.activity.startIntent);
        }
        // Each pending request below always fails with a NullPointerException
        if (this.activity.startAllPending) {
            throw new NullPointerException();
        }
        if (this.activity.pauseAllPending) {
            throw new NullPointerException();
        }
        if (this.activity.resumeAllPending) {
            throw new NullPointerException();
        }
        if (this.activity.clearAllPending) {
            throw new NullPointerException();
        }
    }

    public WebDownloadsServiceConnection(WebDownloadsActivity webDownloadsActivity) {
        this.activity = webDownloadsActivity;
    }

    /**
     * Android calls this when the connection is lost, such as when the service process dies, not
     * on a normal unbind.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        WebDownloadsActivity webDownloadsActivity = this.activity;
        Log.d("DownloadsActivity", "Disconnected form service");
        webDownloadsActivity.isBound = false;
    }
}
