/*
 * Mutable holder of the player's period queue, starting as an empty frozen list, and of the
 * periods and timeline last recorded; update stores a timeline and nothing else.
 */
package app.analytics;

import app.collect.FrozenList;
import app.playback.PlayerHost;
import app.playback.TimelinePeriod;
import app.source.PeriodId;

/** The player's queue of periods: which one plays, which one is read and which is current. */
public class QueueTracker {
    public Object queue = FrozenList.copyOf(java.util.Collections.emptyList());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;
    public Object timeline;

    /** The queue entry at the player's current period index, else the playing period. */
    public static PeriodId findCurrentPeriod(PlayerHost player, FrozenList queue, PeriodId playingPeriod, TimelinePeriod period) {
        int index = player.currentPeriodIndex();
        // Index 2 with a two-entry queue, or any negative index, is out of range and returns
        // playingPeriod instead.
        return index >= 0 && index < queue.size() ? (PeriodId) queue.get(index) : playingPeriod;
    }

    public void update(Object timeline) {
        this.timeline = timeline;
    }
}
