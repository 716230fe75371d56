/*
 * Get and size read the array; the inherited add, set and remove throw
 * UnsupportedOperationException. copyOf takes a toArray snapshot, so later changes to the source
 * don't appear.
 */
package app.collect;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list. */
public class FrozenList extends AbstractList<Object> {
    private final Object[] items;

    protected FrozenList(Object[] items) {
        this.items = items;
    }

    public static FrozenList copyOf(Collection<?> items) {
        return new FrozenList(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
