/*
 * One mutable reference to the analytics DispatchHost, null until set.
 */
package app.dispatch;

import app.dispatch2.DispatchHost;

/** A player session: its analytics host receives session events. */
public class PlayerSession {
    public DispatchHost analytics;
}
