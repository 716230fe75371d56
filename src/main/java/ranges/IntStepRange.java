package ranges;

/** Library name: kotlin.ranges.IntRange (first..last). */
public final class IntStepRange {
    public final int first;
    public final int last;

    public IntStepRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public Object iterator() {
        return new IntStepIterator(first, last);
    }
}
