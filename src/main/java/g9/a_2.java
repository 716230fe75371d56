/*
 * Forwards every read and navigation call to the wrapped list iterator. UnmodifiableListIterator
 * makes remove, set and add throw UnsupportedOperationException.
 */
package g9;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.ListIterator;

/** Library name: guava UnmodifiableListIterator, over another list iterator. */
public final class a_2<E> extends UnmodifiableListIterator<E> {
    private final ListIterator<E> source;

    /**
     * The wrapper shares the source's cursor, so moving either one moves both.
     */
    public a_2(ListIterator<E> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public E next() {
        return source.next();
    }

    @Override
    public boolean hasPrevious() {
        return source.hasPrevious();
    }

    @Override
    public E previous() {
        return source.previous();
    }

    @Override
    public int nextIndex() {
        // Indices come straight from the source, so they reflect any moves made on it directly.
        return source.nextIndex();
    }

    @Override
    public int previousIndex() {
        return source.previousIndex();
    }
}
