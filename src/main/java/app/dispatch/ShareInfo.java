package app.dispatch;

import android.app.Activity;

/** What the settings buttons share and open: the host activity, the app's store link, the developer page. */
public final class ShareInfo {
    public final Object activity;
    public final Object link;
    public final Object url;

    public ShareInfo(Activity activity) {
        this.activity = activity;
        this.link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        this.url = "https://app-site.example/apps";
    }
}
