package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;

/** Library name: kotlin.collections.CollectionsKt (maxWith, plus, toList). */
public final class CollectionOps {
    private CollectionOps() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object maxWith(Iterable items, Comparator comparator) {
        return CollectionsKt.maxWithOrThrow(items, comparator);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList plus(Collection first, Iterable second) {
        return new ArrayList(CollectionsKt.plus(first, second));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Iterable collectValues(Collection values) {
        return CollectionsKt.toList(values);
    }
}
