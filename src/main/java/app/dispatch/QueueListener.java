/*
 * One mutable reference to the EventCollector it serves, null until set.
 */
package app.dispatch;

import app.analytics.EventCollector;

/** Hears queue changes for an event collector. */
public class QueueListener {
    public EventCollector collector;
}
