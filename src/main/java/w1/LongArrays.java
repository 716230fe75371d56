/*
 * Static helper giving a ceiling index in an ascending long array, with equal runs resolved to
 * their first or one-past-last element.
 */
package w1;

import java.util.Arrays;

/** Searches in ascending long arrays. */
public final class LongArrays {
    private LongArrays() {
    }

    /** The index of the first element greater than value (or equal to it when inclusive). */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        // Arrays.binarySearch may land anywhere in a run of equals, hence the walks: {1,3,3,5}
        // with 3 gives 1 inclusive and 3 exclusive, while 9 gives 4, the length.
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
        } else {
            while (index < array.length && array[index] == value) {
                index++;
            }
        }
        return index;
    }
}
