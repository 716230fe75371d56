/*
 * release sets released while holding lock, so code that reads released should synchronize on the
 * same lock to see the write. pendingCount and pendingError start at 0 and null, and release does
 * not touch them.
 */
package release;

/** Counts pending holders; released when the count reaches zero. */
public class ReleaseCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean released;
    public Throwable pendingError;

    public void release() {
        synchronized (lock) {
            released = true;
        }
    }
}
