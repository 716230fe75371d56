/*
 * Immutable pair of two untyped values, set once by the constructor.
 */
package app.lang;

/** Library name: kotlin.Pair. */
public final class PairResults {
    public final Object first;
    public final Object second;

    public PairResults(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
