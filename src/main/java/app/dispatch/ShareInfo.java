/*
 * Serves two roles chosen by constructor: the Activity form fills the share targets with kind 0,
 * and the four-argument form carries new suggestion lists for call(), which replaces the adapter's
 * history and pending lists and returns them joined.
 */
package app.dispatch;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui.SuggestionAdapter;

/**
 * What the settings buttons share and open: the host activity, the app's store link, the developer page.
 * Kind 22 is the suggestion merge instead: activity is the adapter, link new visited pages, url new server terms.
 */
public final class ShareInfo implements Callable<Object> {
    public final Object activity;
    public final Object link;
    public final Object url;
    public final int kind;

    public ShareInfo(Activity activity) {
        this.activity = activity;
        // The link ends with the running app's own package name.
        this.link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        this.url = "https://app-site.example/apps";
        this.kind = 0;
    }

    public ShareInfo(Object activity, Object link, Object url, int kind) {
        this.activity = activity;
        this.link = link;
        this.url = url;
        this.kind = kind;
    }

    /** The merge: a new list replaces the adapter's of its kind (null keeps it); visited pages come first. */
    @Override
    public Object call() {
        // activity must be a SuggestionAdapter here, or the cast throws ClassCastException.
        SuggestionAdapter adapter = (SuggestionAdapter) activity;
        if (link != null) {
            adapter.historyItems.clear();
            adapter.historyItems.addAll((List) link);
        }
        if (url != null) {
            adapter.pendingItems.clear();
            adapter.pendingItems.addAll((List) url);
        }
        // History first, then pending: history [a] with pending [b, c] yields [a, b, c], in a new
        // list separate from the adapter's.
        ArrayList merged = new ArrayList(adapter.historyItems);
        merged.addAll(adapter.pendingItems);
        return merged;
    }
}
