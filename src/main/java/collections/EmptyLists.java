package collections;

import java.util.Collections;
import java.util.List;

/** Library name: kotlin.collections.EmptyList. */
public final class EmptyLists {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyLists() {
    }
}
