/*
 * Runnable that inspects the first entry of a task queue's list while holding the queue's lock,
 * with the marker choosing among seven branches that share one body. Each branch iterates the list
 * cast to ArrayList inside synchronized (q.lock), so it cannot interleave with other code
 * synchronizing on that lock. With an empty list each branch returns without effect. If a first
 * entry exists, the branch throws: a NullPointerException for a null entry and a
 * ClassCastException otherwise.
 */
package app.fetch2;

import java.util.ArrayList;
import java.util.Iterator;

import ia.DownloadInfo;
import md.TaskQueue;

public final class QueueDrain implements Runnable {
  public final int kind;
  public final TaskQueue holder;

  public QueueDrain(TaskQueue queue, DownloadInfo itemHolder, int marker) {
    this.kind = marker;
    this.holder = queue;
  }

  /**
   * Kind 3 runs this body, which is the same as the inline cases in run.
   */
  private final void drainQueue() {
    TaskQueue q = this.holder;
    synchronized (q.lock) {
      // The cast requires tasks to be an ArrayList, and a different List type fails here while the
      // lock is held.
      Iterator it = ((ArrayList) q.tasks).iterator();
      if (it.hasNext()) {
        if (it.next() == null) {
          // throw null raises a NullPointerException, so a null first element surfaces as that
          // rather than as a cast failure.
          throw null;
        }
        throw new ClassCastException();
      }
    }
  }

  /**
   * Kind 4 runs this copy of the same body.
   */
  private final void drainQueueAlt() {
    TaskQueue q = this.holder;
    synchronized (q.lock) {
      Iterator it = ((ArrayList) q.tasks).iterator();
      if (it.hasNext()) {
        if (it.next() == null) {
          throw null;
        }
        throw new ClassCastException();
      }
    }
  }

  /**
   * Kind 5 runs this copy of the same body.
   */
  private final void drainQueueLast() {
    TaskQueue q = this.holder;
    synchronized (q.lock) {
      Iterator it = ((ArrayList) q.tasks).iterator();
      if (it.hasNext()) {
        if (it.next() == null) {
          throw null;
        }
        throw new ClassCastException();
      }
    }
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        TaskQueue q = this.holder;
        synchronized (q.lock) {
          Iterator it = ((ArrayList) q.tasks).iterator();
          if (it.hasNext()) {
            if (it.next() == null) {
              throw null;
            }
            throw new ClassCastException();
          }
        }
        // This is reached only when the list is empty. Kinds 0, 1, 2 and any value above 5 all
        // behave this way.
        return;
      }
      case 1: {
        TaskQueue q = this.holder;
        synchronized (q.lock) {
          Iterator it = ((ArrayList) q.tasks).iterator();
          if (it.hasNext()) {
            if (it.next() == null) {
              throw null;
            }
            throw new ClassCastException();
          }
        }
        return;
      }
      case 2: {
        TaskQueue q = this.holder;
        synchronized (q.lock) {
          Iterator it = ((ArrayList) q.tasks).iterator();
          if (it.hasNext()) {
            if (it.next() == null) {
              throw null;
            }
            throw new ClassCastException();
          }
        }
        return;
      }
      case 3:
        this.drainQueue();
        break;
      case 4:
        this.drainQueueAlt();
        break;
      case 5:
        this.drainQueueLast();
        break;
      default: {
        TaskQueue q = this.holder;
        synchronized (q.lock) {
          Iterator it = ((ArrayList) q.tasks).iterator();
          if (it.hasNext()) {
            if (it.next() == null) {
              throw null;
            }
            throw new ClassCastException();
          }
        }
        return;
      }
    }

  }

}
