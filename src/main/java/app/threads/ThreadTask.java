/*
 * Immutable pair of a thread priority and a StrictMode thread policy, both set once in the
 * constructor and read as public fields.
 */
package app.threads;

import android.os.StrictMode;

/** The priority and StrictMode policy a worker thread takes before running its task. */
public final class ThreadTask {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadTask(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
