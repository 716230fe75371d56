/*
 * One-method interface; its int argument carries a number of handled clicks.
 */
package clicks;

/** Told after a tracked click has been handled. */
public interface ClickTracker {
    void enableClicksAfterOneSecond(int clicks);
}
