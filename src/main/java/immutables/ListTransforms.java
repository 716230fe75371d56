/*
 * Maps eagerly into a new ArrayList sized to the input, keeping the order; for example, [1, 2]
 * with doubling gives [2, 4]. The input is only read.
 */
package immutables;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Maps each element of a list. */
public final class ListTransforms {
    private ListTransforms() {
    }

    public static List<Object> transform(Function<Object, Object> function, List<?> list) {
        ArrayList<Object> out = new ArrayList<>(list.size());
        for (Object item : list) {
            out.add(function.apply(item));
        }
        return out;
    }
}
