/*
 * Posted to the main looper to call PendingRequests.onComplete. Kind 0 comes from the status 1
 * path and kind 1 from the status 3 path, and both run the same call.
 */
package permission;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final PendingRequests owner;

    public CallbackRunnable(PendingRequests owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.onComplete();
                return;
            default:
                this.owner.onComplete();
                return;
        }
    }
}
