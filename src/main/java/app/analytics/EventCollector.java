/*
 * Base for media event listeners: subclasses implement the session callbacks and onLoadEvent,
 * while each instance owns its own QueueTracker and a player set later.
 */
package app.analytics;

import app.browser.SessionEventListener;
import app.playback.PlayerHost;
import app.source.LoadData;
import app.source.PeriodId;

/** Collects a player's media events; queueTracker follows its queue of periods. */
public abstract class EventCollector implements SessionEventListener {
    public final QueueTracker queueTracker = new QueueTracker();
    public PlayerHost player;

    public abstract void onLoadEvent(int windowIndex, PeriodId periodId, LoadData loadData);
}
