/*
 * Two queries; the timeline comes back untyped, so callers cast it.
 */
package app.playback;

/** The player whose queue is tracked: its timeline and the index of its current period. */
public interface PlayerHost {
    Object currentTimeline();

    int currentPeriodIndex();
}
