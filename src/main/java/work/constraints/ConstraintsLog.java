// The log tag of the work constraints tracker.
package work.constraints;

import androidx.work.Logger;

public final class ConstraintsLog {
    /**
     * Computed once at class load, so every user shares the same prefixed tag string.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private ConstraintsLog() {}
}
