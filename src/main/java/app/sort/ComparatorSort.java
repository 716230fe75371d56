/*
 * An immutable holder of the kind that selects a sort order.
 */
package app.sort;

/** A sort order chosen by kind (the suggestion adapter keeps kind 3). */
public final class ComparatorSort {
    public final int kind;

    public ComparatorSort(int kind) {
        this.kind = kind;
    }
}
