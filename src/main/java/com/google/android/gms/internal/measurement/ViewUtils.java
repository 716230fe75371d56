/*
 * Holds four static helpers. d looks for an id one level below a root view. h and i check an HTTP
 * header's name and value and throw IllegalArgumentException on a bad character. c appends a name
 * and value to a HeadersBuilder's builder without any check, so h and i must run before it. l runs
 * a Callable at once and wraps its result or failure in a FutureHolder.
 */
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.ViewGroup;

/** The app's helpers: view lookup for bindings, HTTP header checks, a work block run at once. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The first view with this id among the root's children (ViewBindings.findChildViewById). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T d(View rootView, int id) {
        // A root that is not a ViewGroup has nothing to search, so null comes back without
        // checking the root itself.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks that child and its descendants, so the first match
            // in child order wins; the root's own id never matches.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /** Checks an HTTP header name: not empty, visible ASCII only. */
    public static void h(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Rejects space, control characters, DEL and every non-ASCII char: "X-Id" passes, and
            // "X Id" fails at index 1 with code 32.
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** Adds a header line already checked by h and i. */
    public static void c(bc.HeadersBuilder headers, String name, String value) {
        headers.builder.add(name, value);
    }

    /** Runs the work block at once (the context is not used) and holds its outcome as a future. */
    public static app.pending.FutureHolder l(Object context, java.util.concurrent.Callable<?> block) {
        com.google.common.util.concurrent.SettableFuture<Object> future = com.google.common.util.concurrent.SettableFuture.create();
        try {
            // call() runs on the caller's thread, so l returns only after the block has finished.
            future.set(block.call());
        } catch (Throwable e) {
            // Catching Throwable stores even Errors in the future instead of throwing them to the
            // caller.
            future.setException(e);
        }
        return new app.pending.FutureHolder(future);
    }

    /** Checks an HTTP header value: tab or printable ASCII only. */
    public static void i(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike names, values may be empty and may contain spaces and tabs.
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }
}
