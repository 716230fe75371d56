/*
 * Callback told that a work id has run and whether to reschedule it.
 */
package app.work;

import app.model.WorkId;

/** Hears that a work has run, and whether it must run again. */
public interface WorkDoneListener {
    void onExecuted(WorkId id, boolean reschedule);
}
