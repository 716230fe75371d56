// A background task made from a source: x is the scheduler it runs on, f0 takes its observer.
package b5;

public final class SourceTask {
    public final Object source;
    public Object x;
    public Object observer;

    /**
     * The source is fixed at construction; the other fields start null.
     */
    public SourceTask(Object source) {
        this.source = source;
    }

    /**
     * Only stores the observer, replacing any earlier one; nothing runs here.
     */
    public void f0(Object observer) {
        this.observer = observer;
    }
}
