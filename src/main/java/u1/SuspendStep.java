// The step BrowserPresenter.setSuspended posts: kind 0 suspends its owner, 1 resumes it.
package u1;

public final class SuspendStep implements Runnable {
    public final Object owner;
    public final int kind;

    /**
     * Stores owner and kind as given; kind is not range-checked, so any int is accepted.
     */
    public SuspendStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // What the owner does on this step is not in the code
    }
}
