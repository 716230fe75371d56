/*
 * Builds RemoteAction objects for picture-in-picture, with fixed or caller-given labels, and
 * starts a foreground service. Every call needs API 26, where RemoteAction and
 * startForegroundService first appear.
 */
package compat;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

/** API 26 outlines for the player's picture-in-picture actions and its service start. */
public final class PipCompat {
    private PipCompat() {
    }

    /** Nothing to prepare; the outline kept only the call. */
    public static void prepareAction() {
    }

    /** The rewind action. */
    public static RemoteAction iconAction(Icon icon, PendingIntent intent) {
        // The title and description are fixed English literals, not resources, so they are not
        // translated.
        return new RemoteAction(icon, "Rewind", "Rewind 10 seconds", intent);
    }

    public static RemoteAction textAction(Icon icon, CharSequence title, CharSequence description, PendingIntent intent) {
        return new RemoteAction(icon, title, description, intent);
    }

    /** The fast-forward action. */
    public static RemoteAction actionWithIcon(Icon icon, PendingIntent intent) {
        return new RemoteAction(icon, "Forward", "Forward 10 seconds", intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // A service started this way must call startForeground shortly after, or the system stops
        // the app.
        context.startForegroundService(intent);
    }
}
