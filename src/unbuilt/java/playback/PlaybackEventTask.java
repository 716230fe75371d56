/*
 * run takes the last resource queued in the dispatcher and turns it into a PeriodKey. It then
 * dispatches, under code 1006, a StatsUpdater built from the stored type, position and duration.
 * The queue is read each time run executes, so the key follows the queue at run time, not at
 * construction.
 */
package playback;

import collect.ItemList;
import collect.ItemLists;
import dispatch.Dispatcher;
import app.dispatch2.PeriodKey;
import dispatch.Queue;
import app.dispatch2.StatsUpdater;

import source.Resource;

/**
 * Forwards one playback event to the context's dispatcher; all event values are fixed at
 * construction.
 */
public final class PlaybackEventTask implements Runnable {

    public final EventContext context;
    public final int eventType;
    public final long positionMs;
    public final long durationMs;

    public PlaybackEventTask(EventContext context, int eventType, long positionMs, long durationMs) {
        this.context = context;
        this.eventType = eventType;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        // The dispatcher is read from context only when run executes, so a listener set on the
        // context after construction is the one used.
        Dispatcher dispatcher = context.listener;
        Queue queue = dispatcher.queue;
        // An empty queue yields a null resource, which is passed to periodKeyFor as is.
        Resource resource = ((ItemList) queue.items).isEmpty() ? null : (Resource) ItemLists.lastOf((ItemList) queue.items);
        PeriodKey periodKey = dispatcher.periodKeyFor(resource);
        // The same periodKey keys the dispatch and the StatsUpdater built from this task's values.
        dispatcher.dispatchEvent(periodKey, 1006, new StatsUpdater(periodKey, eventType, positionMs, durationMs));
    }
}
