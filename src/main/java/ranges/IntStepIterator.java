package ranges;

/** Library name: kotlin.ranges.IntProgressionIterator; pending is hasNext. */
public final class IntStepIterator {
    public boolean pending;
    private final int last;
    private int next;

    public IntStepIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.pending = first <= last;
    }

    public int nextInt() {
        int value = next;
        if (value == last) {
            pending = false;
        } else {
            next++;
        }
        return value;
    }
}
