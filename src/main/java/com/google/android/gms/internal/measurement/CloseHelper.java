/*
 * Closes a resource after a block, ignoring null. It decides whether a close failure is thrown or
 * attached to an earlier failure.
 */
package com.google.android.gms.internal.measurement;

/** Library name: kotlin.io.closeFinally: closes, keeping a close failure as suppressed by cause. */
public final class CloseHelper {
    private CloseHelper() {
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                // With no earlier failure, the close failure propagates; a checked one is wrapped
                // because this method declares no exceptions.
                throw closeFailure instanceof RuntimeException ? (RuntimeException) closeFailure : new RuntimeException(closeFailure);
            }
            // The earlier failure stays the one to rethrow, carrying the close failure as
            // suppressed.
            cause.addSuppressed(closeFailure);
        }
    }
}
