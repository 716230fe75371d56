/*
 * Wraps one EventTime with a selector so it can be handed to a listener later. invoke casts the
 * listener to whatever type kind expects. With kind 0 the payload is stored on a MetricsCollector
 * as its pending event time. Any other kind passes the payload to a codec-error callback of an
 * AnalyticsListener.
 */
package app.dispatch2;

import app.player.AnalyticsListener;
import app.player.EventTime;

import app.util.ListenerEvent;

/** Delivers the stored {@link EventTime} to a listener; {@code kind} selects the callback. */
public final class ActionBinder implements ListenerEvent {
  public final int kind;
  public final EventTime payload;

  /**
   * Always yields kind 0, the MetricsCollector case; the key argument is not kept.
   */
  public ActionBinder(PeriodKey key, EventTime eventTime) {
    this.kind = 0;
    this.payload = eventTime;
  }

  public ActionBinder(int id, EventTime args) {
    this.kind = id;
    this.payload = args;
  }

  @Override
  public final void invoke(Object listener) {
    // A listener of the wrong class for the chosen kind fails with ClassCastException at the cast.
    switch (this.kind) {
      case 0:
        MetricsCollector state = (MetricsCollector) listener;
        state.pendingEventTime = this.payload;
        break;
      case 1:
        ((AnalyticsListener) listener).onVideoCodecError(this.payload);
        break;
      case 2:
        ((AnalyticsListener) listener).onAudioCodecError(this.payload);
        break;
      case 3:
        ((AnalyticsListener) listener).onVideoCodecError(this.payload);
        break;
      // Every kind above 3 or below 0 ends here.
      default:
        ((AnalyticsListener) listener).onAudioCodecError(this.payload);
        break;
    }
  }
}
