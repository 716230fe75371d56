/*
 * A Collection gives its size; any other Iterable, even one of 3 items, gives 10.
 */
package app.collections;

import java.util.Collection;

/** Library name: kotlin collectionSizeOrDefault(10). */
public final class ListUtils {
    private ListUtils() {
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
