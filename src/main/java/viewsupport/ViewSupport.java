/*
 * Static-only helper; receiveContent forwards the view and payload to
 * ViewCompat.performReceiveContent and returns its result unchanged, possibly null.
 */
package viewsupport;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** View helpers. */
public final class ViewSupport {
    private ViewSupport() {
    }

    /** Offers the content to the view; returns what the view did not consume. */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
