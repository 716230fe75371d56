/*
 * Two callbacks keyed by window index and period, one for errors and one for payloads.
 */
package app.browser;

import app.events.EventPayload;
import app.source.PeriodId;

/** Hears media session errors and events for a window and period. */
public interface SessionEventListener {
    void onSessionError(int windowIndex, PeriodId periodId, Exception error);

    void onSessionEvent(int windowIndex, PeriodId periodId, EventPayload payload);
}
