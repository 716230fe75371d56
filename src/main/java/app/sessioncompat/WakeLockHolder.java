/*
 * Typed as Object, so callers must cast wakeLock before using it.
 */
package app.sessioncompat;

/** Holds a PowerManager.WakeLock, or null. */
public final class WakeLockHolder {
    public Object wakeLock;
}
