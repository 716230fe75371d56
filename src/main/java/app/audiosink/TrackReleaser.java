/*
 * Static state only: a shared lock, a pending count starting at 0, and an executor null until
 * assigned.
 */
package app.audiosink;

import java.util.concurrent.ExecutorService;

/** Audio tracks being released, and the executor that releases them. */
public final class TrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private TrackReleaser() {
    }
}
