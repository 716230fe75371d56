/*
 * Each builder() call returns a new FrozenListBuilder, so no builder is shared between calls.
 */
package immutables;

import app.collect.FrozenListBuilder;

/** Starts unmodifiable lists. */
public final class FrozenLists {
    private FrozenLists() {
    }

    public static FrozenListBuilder builder() {
        return new FrozenListBuilder();
    }
}
