/*
 * A Runnable used as a flag: running it sets done, which another thread can poll.
 */
package app.player.track;

/** Marks a surface sync step done when run; kind tells the uses apart. */
public final class SyncCallback implements Runnable {
    public final int kind;
    /**
     * Volatile so a polling thread sees the write from whichever thread ran the callback.
     */
    public volatile boolean done;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        done = true;
    }
}
