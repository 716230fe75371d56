package g9;

/** Library name: guava RegularImmutableList, an array-backed immutable list (x = the empty list). */
public final class w1_2 extends m0_2 {
    public static final w1_2 x = new w1_2(new Object[0]);

    private final Object[] elements;

    w1_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
