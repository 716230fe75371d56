/*
 * Counts the ints in a range, never negative: 3..7 gives 7-3+1 = 5, and an empty 5..2 gives max(0,
 * -2) = 0.
 */
package collections;

import kotlin.ranges.IntRange;

/** Library name: kotlin.collections.collectionSizeOrDefault, for a range. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(IntRange range) {
        return Math.max(0, range.getLast() - range.getFirst() + 1);
    }
}
