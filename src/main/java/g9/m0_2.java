package g9;

import java.util.AbstractList;
import java.util.Collection;

/** Library name: guava ImmutableList (k = copyOf). */
public abstract class m0_2 extends AbstractList<Object> {
    /** copyOf */
    public static m0_2 k(Collection<?> elements) {
        return new w1_2(elements.toArray());
    }
}
