/*
 * Closes a stream without throwing. A null argument returns at once, and an IOException from close
 * is swallowed.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class AssetExtractUtils {
    private AssetExtractUtils() {
    }

    /** Closes, ignoring null and close failures. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught; a runtime exception thrown by close still propagates to
            // the caller.
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
