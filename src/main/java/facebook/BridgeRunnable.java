/*
 * Moves a string from the JavaScript bridge onto the UI thread and acts on it by kind. Kind 0
 * treats the string as a URL and passes it to a fetch helper built on the owner's host activity.
 * Any other kind shows the string as a short toast.
 */
package facebook;

import android.widget.Toast;

import intrinsics.Checks;

import zaltelix.ZalteLixHelper;

import video.mate.downloader.videomate.ui.FacebookActivity;

public final class BridgeRunnable implements Runnable {
    public final int kind;
    public final VideoJsBridge owner;
    public final String payload;

    public BridgeRunnable(VideoJsBridge owner, String payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every kind except 0 takes the toast branch, so kind 1 and unknown values behave the
        // same.
        switch (this.kind) {
            case 0:
                FacebookActivity activity = this.owner.hostActivity;
                String url = this.payload;
                Checks.checkNotNullParameter("url", url);
                ZalteLixHelper fetchHelper = new ZalteLixHelper(activity, activity);
                fetchHelper.fetchUrl(url);
                break;
            default:
                activity = this.owner.hostActivity;
                String message = this.payload;
                Checks.checkNotNullParameter("message", message);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
