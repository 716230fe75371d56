/*
 * Two static slots, shared by all instances, track the pending and the active tooltip; each
 * instance only records its anchor view and text.
 */
package widget;

import android.view.View;

/** A view's tooltip before API 26: the one waiting to show and the one showing. */
public final class TooltipHandler {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;
    public final View anchor;
    public final CharSequence text;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    public void hide() {
        // The identity check keeps an older handler being hidden from clearing a newer active one.
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
