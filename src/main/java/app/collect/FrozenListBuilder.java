/*
 * Keeps items in add order, nulls and duplicates included; build copies them, so later adds leave
 * built lists unchanged.
 */
package app.collect;

import java.util.ArrayList;

/** Collects items for an unmodifiable list. */
public final class FrozenListBuilder {
    private final ArrayList<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(items.toArray());
    }
}
