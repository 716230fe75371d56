/*
 * Delegates to Kotlin's mapCapacity, which turns an expected entry count into a hash-map initial
 * capacity.
 */
package collections;

import kotlin.collections.MapsKt;

/** Library name: kotlin.collections.mapCapacity. */
public final class MapCapacities {
    private MapCapacities() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
