/*
 * A fixed-capacity object array with a size and a read-only flag; checkIsMutable throws
 * UnsupportedOperationException once the flag is set.
 */
package builder;

/** Library name: kotlin's list builder (buildList): writable until it is closed. */
public final class CollectionBuilder {
    public static final CollectionBuilder EMPTY = new CollectionBuilder(0);
    public final Object[] items;
    public int size;
    public boolean isReadOnly;

    static {
        // The shared zero-capacity EMPTY is frozen at class load, so checkIsMutable on it always
        // throws.
        EMPTY.isReadOnly = true;
    }

    public CollectionBuilder(int capacity) {
        items = new Object[capacity];
    }

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
