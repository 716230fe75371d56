package wa

/** Library name: kotlin.collections.CollectionsKt (sortedWith). */
object CollectionsExt {
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}

/** Library name: kotlin.collections.CollectionsKt (collectionSizeOrDefault). */
object Iterables {
    fun collectionSizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}

/** Library name: kotlin.collections.EmptyList. */
object EmptyList {
    val instance: List<Nothing> = emptyList()
}

/** Library name: kotlin.collections.EmptyMap. */
object EmptyMap {
    val instance: Map<Any?, Nothing> = emptyMap()
}
