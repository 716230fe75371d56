/*
 * Immutable spec id and generation; toString renders, for example, WorkId(workSpecId=a,
 * generation=2).
 */
package app.model;

/** Identifies one generation of a work spec. */
public final class WorkId {
    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public String toString() {
        return "WorkId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
