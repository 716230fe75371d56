/*
 * Implements ClickTracker by adding each reported amount to the public running total count.
 */
package clicks;

/** Counts the handled clicks it is told about; nothing in this build creates one. */
public final class CountingClickTracker implements ClickTracker {
    public int count;

    @Override
    public void enableClicksAfterOneSecond(int clicks) {
        count += clicks;
    }
}
