/*
 * When called, looks up a WorkSpec by id in the processor's specsById map.
 */
package app.work;

import java.util.List;
import java.util.concurrent.Callable;

import app.model.WorkSpec;

/** Finds the stored spec for an id; tags collects what goes with it. */
public final class SpecLookup implements Callable<WorkSpec> {
    public final WorkProcessor processor;
    public final List<Object> tags;
    public final String workSpecId;
    public final int kind;

    public SpecLookup(WorkProcessor processor, List<Object> tags, String workSpecId, int kind) {
        this.processor = processor;
        this.tags = tags;
        this.workSpecId = workSpecId;
        this.kind = kind;
    }

    @Override
    public WorkSpec call() {
        // Returns null when no spec is stored for the id. tags and kind play no part in the
        // lookup.
        return processor.specsById.get(workSpecId);
    }
}
