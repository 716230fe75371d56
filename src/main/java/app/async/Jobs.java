/*
 * Static factory; every newJob call returns a fresh, uncancelled Job.
 */
package app.async;

/** Job helpers. */
public final class Jobs {
    private Jobs() {
    }

    public static Job newJob() {
        return new Job();
    }
}
