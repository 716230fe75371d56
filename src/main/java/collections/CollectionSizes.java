package collections;

import ranges.IntStepRange;

/** Library name: kotlin.collections.collectionSizeOrDefault, for a range. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(IntStepRange range) {
        return Math.max(0, range.last - range.first + 1);
    }
}
