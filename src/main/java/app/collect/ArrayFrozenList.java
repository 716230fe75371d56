/*
 * Adds nothing to FrozenList except a public route to its protected constructor.
 */
package app.collect;

/** An unmodifiable list built by FrozenListBuilder. */
public final class ArrayFrozenList extends FrozenList {
    public ArrayFrozenList(Object[] items) {
        super(items);
    }
}
