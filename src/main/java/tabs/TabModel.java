// One browser tab: its page view and the screen that shows it.
package tabs;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class TabModel extends web.TabModel {
    /**
     * Read once when the class loads; every tab sees the same value.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public final Activity activity;
    /**
     * Set to the same instance as webView in the constructor.
     */
    public final WebView view;
    // DispatchTask (media play/pause) names the page view webView and reads the tab's overlay
    public final WebView webView;
    public View overlay;
    // The page's title, kept by the page view's client for the tabs drawer
    public final Page page = new Page();
    // The shown tab (BrowserPresenter sets it as active)
    public boolean selected;
    /**
     * Boxed, so it starts null until something sets it.
     */
    public Boolean showHomeOnClose;
    // The address the tab loads when it is first attached
    public String pendingUrl;
    private boolean destroyed;

    public TabModel(Activity activity, WebView view) {
        // The base class receives the page view's settings before any field here is set.
        super(view.getSettings());
        this.activity = activity;
        this.view = view;
        this.webView = view;
    }

    public static final class Page {
        public String title;
    }

    public String getUrl() {
        return view.getUrl();
    }

    public Activity getContext() {
        return activity;
    }

    public boolean getActive() {
        return selected;
    }

    public void setActive(boolean active) {
        selected = active;
    }

    /**
     * Always false for this class.
     */
    public Boolean isIncognito() {
        return Boolean.FALSE;
    }

    /** The view the screen shows for this tab; none once the tab is destroyed. */
    public View getTabView() {
        return destroyed ? null : view;
    }

    public View getPreviewView() {
        // Unlike getTabView, still returns the page view after destroy.
        return view;
    }

    public void attach() {
        // Loads the pending address once and then clears it, so a second attach does not reload
        // the page.
        if (pendingUrl != null) {
            view.loadUrl(pendingUrl);
            pendingUrl = null;
        }
    }

    public void resume() {
        // Calls after destroy are ignored, since the page view has been destroyed.
        if (!destroyed) {
            view.onResume();
        }
    }

    public void pause() {
        if (!destroyed) {
            view.onPause();
        }
    }

    public void destroy() {
        // The flag makes repeat calls do nothing, so view.destroy runs at most once.
        if (!destroyed) {
            destroyed = true;
            view.destroy();
        }
    }

    /** An address was chosen in the address bar: the page takes the focus. */
    public void onUrlEntered() {
        // Moves input focus from the address bar to the page view.
        view.requestFocus();
    }
}
