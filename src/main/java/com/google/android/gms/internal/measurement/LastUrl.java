package com.google.android.gms.internal.measurement;

import video.mate.downloader.videomate.ui.activities.MainActivity;

/** The app's helpers: the last entered URL in short form. */
public final class LastUrl {
    private LastUrl() {
    }

    /** MainActivity.lastUrl without its scheme and "www.", "" when none (so "youtu.be/x" starts with "yout"). */
    public static String h() {
        String url = MainActivity.lastUrl;
        if (url == null) {
            return "";
        }
        url = url.trim();
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            url = url.substring(scheme + 3);
        }
        return url.startsWith("www.") ? url.substring(4) : url;
    }
}
