/*
 * idOf copies a spec's id and generation into a new WorkId on each call.
 */
package app.ids;

import app.model.WorkId;
import app.model.WorkSpec;

/** Work id helpers. */
public final class WorkIds {
    private WorkIds() {
    }

    public static WorkId idOf(WorkSpec spec) {
        return new WorkId(spec.id, spec.generation);
    }
}
