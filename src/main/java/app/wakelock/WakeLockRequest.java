/*
 * Carries one holder object, fixed at construction, as a public field.
 */
package app.wakelock;

/** A request to release a holder's wake lock. */
public final class WakeLockRequest {
    public final Object holder;

    public WakeLockRequest(Object holder) {
        this.holder = holder;
    }
}
