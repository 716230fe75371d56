/*
 * Iterates ints from start toward end by step, returning end as the final value.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kb.ProgressionMarker;

public final class IntProgressionIterator implements Iterator, ProgressionMarker {
  public final int step;
  public final int end;
  public boolean pending;
  public int next;


  public IntProgressionIterator(int start, int end, int step) {
    this.step = step;
    this.end = end;
    boolean hasElements = false;
    // A positive step needs start <= end, and a zero or negative step needs start >= end. For
    // example, 5 down to 1 by -2 is non-empty.
    if(step > 0) {
      if(start <= end) {
        hasElements = true;
      }
    } else {
      if(start >= end) {
        hasElements = true;
      }
    }

    // When the range is empty, next is set to end, so the first nextInt call takes the end branch
    // and throws NoSuchElementException.
    this.pending = hasElements;
    if(!this.pending) {
      this.next = end;
    } else {
      this.next = start;
    }
  }

  @Override
  public final boolean hasNext() {
    return this.pending;
  }

  @Override
  public final Object next() {
    return nextInt();
  }

  public final int nextInt() {
    int current = this.next;
    // pending tells whether end itself is still to be returned. For example, start 1, end 7, step
    // 3 yields 1, 4, 7, and returning 7 clears pending.
    if(current == this.end) {
      if(!this.pending) {
        throw new NoSuchElementException();
      }

      this.pending = false;
      return current;
    } else {
      this.next = this.step + current;
      return current;
    }
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
