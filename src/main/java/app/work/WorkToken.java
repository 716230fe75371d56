/*
 * Immutable holder of a single WorkId, set at construction.
 */
package app.work;

import app.model.WorkId;

/** A request to run the work with this id. */
public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
