/*
 * Returns a list's elements front to back by position. hasNext reads the list's size on every
 * call, so elements added to the end before the cursor reaches it are still returned.
 */
package containers;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Iterates a list by index. */
public final class IndexedIterator implements Iterator<Object> {
    public final List<?> list;
    public int index;

    public IndexedIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment reads the current slot, then advances. For example, index 0 on a
        // two-element list returns element 0 and leaves index at 1.
        return list.get(index++);
    }
}
