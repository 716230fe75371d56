/*
 * Platform tracing helpers: isEnabled reports false below API 29 whatever tracing is doing, and
 * traceName keeps a label's first 127 characters, returning shorter labels unchanged.
 */
package app.tracing;

import android.os.Build;
import android.os.Trace;

/** Library name: androidx.tracing.Trace (isEnabled, section names cut to 127 characters). */
public final class Tracing {
    private Tracing() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static String traceName(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
