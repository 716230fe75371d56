/*
 * Holds stateless static helpers in four groups. One group checks the network and logs events to
 * Logcat. Another turns a short URL into a full one and strips a URL of its fragment and tracking
 * parameters. A third finds a free "name (n).ext" path next to a file. The last formats byte
 * counts, durations and remaining time. formatEta builds on formatDuration; the others stand
 * alone.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.Locale;

/** The app's helpers: network check, analytics log, URL helpers, size and time formats. */
public final class AppUtils {
    private AppUtils() {
    }

    /** True when the active network goes over Wi-Fi or cellular. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each step may give null (no service, no active network, no capabilities), and any null
        // ends in false.
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // Only Wi-Fi and cellular transports count, so a network that is only VPN or Ethernet
        // returns false.
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    /** Analytics event: there is no analytics service, so the event is logged. */
    public static void logEvent(String event, Bundle params) {
        // With null params only the event name is logged, without a trailing space.
        Log.i("Analytics", event + (params == null ? "" : " " + params));
    }

    /** Full https URL from the short form LastUrl.h() gives. */
    public static String fullUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
    }

    /** URL for yt-dlp: trimmed, without fragment and without share-tracking parameters. */
    public static String cleanUrl(String url) {
        String s = url.trim();
        int hash = s.indexOf('#');
        if (hash >= 0) {
            s = s.substring(0, hash);
        }
        int q = s.indexOf('?');
        if (q < 0) {
            return s;
        }
        StringBuilder kept = new StringBuilder();
        // Example: " a.com/v?si=1&t=5&utm_source=x#top " is trimmed, loses "#top", then drops si
        // and utm_source and keeps t, giving "a.com/v?t=5".
        for (String param : s.substring(q + 1).split("&")) {
            String name = param.split("=", 2)[0];
            // Empty pairs from "&&" or a trailing "&" are dropped; names are matched
            // case-sensitively.
            if (param.isEmpty() || name.equals("si") || name.equals("fbclid") || name.startsWith("utm_")) {
                continue;
            }
            // The first kept pair gets "?" and later ones "&"; if no pair survives, the "?"
            // disappears as well.
            kept.append(kept.length() == 0 ? "?" : "&").append(param);
        }
        return s.substring(0, q) + kept;
    }

    /** A free path next to the given one: "name (1).ext", "name (2).ext", ... */
    public static String freePath(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the name, so ".nomedia" has no extension and
        // becomes ".nomedia (1)".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int n = 1;
        File candidate;
        // Numbering starts at (1) even when the given path is free; with "clip (1).mp4" taken,
        // "dir/clip.mp4" yields "dir/clip (2).mp4".
        do {
            candidate = new File(file.getParentFile(), base + " (" + n++ + ")" + ext);
        } while (candidate.exists());
        return candidate.getPath();
    }

    /** Byte count as "12.3 MB". */
    public static String formatSize(long bytes) {
        // Values under 1024 stay whole numbers, e.g. 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the unit is TB: 1,572,864 bytes gives 1536 KB,
        // then 1.5, so "1.5 MB". Past TB the number keeps growing.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US fixes the decimal point whatever the device locale is.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour up. */
    public static String formatDuration(long ms) {
        // Negative input clamps to 0 and sub-second parts are dropped: 3,725,000 ms gives 3725 s,
        // so h=1, m=2, s=5 and "1:02:05"; 65,000 ms gives "1:05".
        long total = Math.max(ms, 0) / 1000;
        long h = total / 3600;
        long m = total / 60 % 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** Remaining time in milliseconds (negative when unknown). */
    public static String formatEta(int etaMs) {
        // Any negative value, not only -1, shows the "--:--" placeholder.
        return etaMs < 0 ? "--:--" : formatDuration(etaMs);
    }
}
