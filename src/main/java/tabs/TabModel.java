// One browser tab: its page view and the screen that shows it.
package tabs;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class TabModel {
    public final Activity activity;
    public final WebView view;
    // DispatchTask (media play/pause) names the page view webView and reads the tab's overlay
    public final WebView webView;
    public View overlay;

    public TabModel(Activity activity, WebView view) {
        this.activity = activity;
        this.view = view;
        this.webView = view;
    }

    public String getUrl() {
        return view.getUrl();
    }
}
