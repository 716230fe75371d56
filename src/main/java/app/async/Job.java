/*
 * volatile makes a cancel on one thread visible to others.
 */
package app.async;

/** A piece of running work that can be cancelled. */
public class Job {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
