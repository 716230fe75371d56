/*
 * Base for named tasks whose runOnce returns a delay in nanoseconds or -1. The name must be
 * non-null, nextExecuteNanos starts at -1 and owner starts null.
 */
package app.scheduling;

import intrinsics.Checks;

public abstract class ScheduledTask {
    public final boolean valid;
    public final String name;
    public long nextExecuteNanos;
    public TaskQueue owner;

    public ScheduledTask(String name) {
        Checks.checkNotNullParameter("name", name);
        this.name = name;
        this.valid = true;
        this.nextExecuteNanos = -1L;
    }

    public abstract long runOnce();

    @Override
    public final String toString() {
        return this.name;
    }
}
