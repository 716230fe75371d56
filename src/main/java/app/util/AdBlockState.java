/*
 * Decides whether a host is blocked from two inputs: a static on/off flag shared by every instance
 * and a per-instance concurrent host set.
 */
package app.util;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The ad blocker: on or off, and its host list (filled from assets/hosts.txt by DispatchTask 15). */
public final class AdBlockState {
    public static boolean enabled;
    /** The application context, for the database. */
    public static Context context;
    // Filled off the UI thread, read by the WebView's request thread
    public final Set<String> blockedHosts = ConcurrentHashMap.newKeySet();

    /** True when blocking is on and host is on the list. */
    public boolean isBlocked(String host) {
        // A null host is never blocked, and with the flag off nothing is blocked, whatever the set
        // holds.
        return enabled && host != null && blockedHosts.contains(host);
    }
}
