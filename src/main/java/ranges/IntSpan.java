package ranges;

/** Library name: kotlin IntRange (until = end exclusive). */
public final class IntSpan {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public static IntSpan until(int start, int end) {
        return new IntSpan(start, end - 1);
    }
}
