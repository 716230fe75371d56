/*
 * The list must not be empty, because pick on an empty list throws IndexOutOfBoundsException.
 */
package listutil;

import java.util.List;

/** List helpers. */
public final class ListItems {
    private ListItems() {
    }

    /** The first item. */
    public static Object pick(List<?> list) {
        return list.get(0);
    }
}
