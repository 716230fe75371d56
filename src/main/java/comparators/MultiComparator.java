package comparators;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Library name: kotlin.comparisons.compareBy(vararg selectors); kind is the compiler's lambda number. */
public final class MultiComparator implements Comparator<Object> {
    public final int kind;
    private final Comparator<Object> comparator;

    @SuppressWarnings("unchecked")
    public MultiComparator(int kind, Function1[] selectors) {
        this.kind = kind;
        this.comparator = ComparisonsKt.compareBy(selectors);
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }
}
