/*
 * Small command object holding a target, an int and a long, which each interface reads
 * differently. When writing metadata messages they are sample flags and a base time. For result
 * and remote calls they are a request argument and a value, and for list updates a start index and
 * position. In invoke they are a count and an amount added to per-period totals on a
 * MetricsCollector. Each method casts target to its own type, so using an instance through a
 * mismatched interface fails with ClassCastException.
 */
package app.dispatch2;

import android.os.RemoteException;

import app.bytes.Encoder;

import app.check.Checks;

import app.metadata.MessageWriter;
import app.metadata.PendingMessage;

import app.source.Resource;

import java.util.HashMap;
import java.util.List;

import app.util.ItemConsumer;
import app.util.ListenerEvent;
import app.util.ParsableBuffer;

import app.session.ResultTask;
import app.session.ListTask;
import app.session.RequestHandler;
import app.session.SelectionState;
import app.session.RemoteCallback;
import app.session.ResultSink;
import app.session.RemoteTask;
import app.session.RemoteSession;
import app.session.ListPresenter;

/**
 * Multi-purpose callback carrying a target, an {@code int} and a {@code long}; each implemented
 * method reads them in its own way.
 */
public final class StatsUpdater
    implements ListenerEvent, ItemConsumer, RemoteTask, ResultTask, ListTask {
  public final Object target;
  public final int flags;
  public final long amount;

  public StatsUpdater(int flags, long amount, Object target) {
    this.target = target;
    this.flags = flags;
    this.amount = amount;
  }

  /**
   * The last long is dropped; target becomes the PeriodKey that invoke reads.
   */
  public StatsUpdater(PeriodKey key, int flags, long amount, long ignored) {
    this.target = key;
    this.flags = flags;
    this.amount = amount;
  }

  /**
   * Built for accept, where amount is the default sample time and flags are extra sample flags.
   */
  public StatsUpdater(MessageWriter writer, long amount, int flags) {
    this.target = writer;
    this.amount = amount;
    this.flags = flags;
  }

  @Override
  public final void accept(Object obj) {
    MessageWriter writer = (MessageWriter) this.target;
    PendingMessage message = (PendingMessage) obj;
    writer.timeBase.getClass();
    // Each message is encoded once, loaded into the writer's scratch buffer and written as sample
    // data, so the sample written below uses the same byte length.
    byte[] byteArray = Encoder.encode(message.header, message.payload);
    ParsableBuffer buffer = writer.scratch;
    buffer.getClass();
    buffer.reset(byteArray.length, byteArray);
    writer.output.writeData(byteArray.length, buffer);
    long messageTimeUs = message.timeUs;
    long sampleTimeUs = this.amount;
    // A message time equal to the sentinel Long.MIN_VALUE + 1 leaves amount as the sample time.
    if (messageTimeUs == -9223372036854775807L) {
      // Without a message time the base must still be unset.
      Checks.checkState(writer.timeBase.baseUs == Long.MAX_VALUE);
    } else {
      long baseUs = writer.timeBase.baseUs;
      // Long.MAX_VALUE marks an unset base, so the message time is added to amount: amount 1000
      // and message 500 give 1500. With a base of 2000 the result is 2500, and amount is ignored.
      if (baseUs == Long.MAX_VALUE) {
        sampleTimeUs += messageTimeUs;
      } else {
        sampleTimeUs = messageTimeUs + baseUs;
      }
    }
    // Flag bit 1 is always set on top of the stored flags.
    writer.output.writeSample(sampleTimeUs, this.flags | 1, byteArray.length, 0, null);
  }

  @Override
  public final void sendResult(ResultSink resultSink, SelectionState selectionState) {
    // flags goes to the handler as an argument, and amount is delivered alongside the handler's
    // result.
    resultSink.deliver(
        ((RequestHandler) this.target).handle(selectionState, resultSink, this.flags), amount);
  }

  @Override
  public final void sendRemote(RemoteCallback callback, int requestId) throws RemoteException {
    RemoteSession session = (RemoteSession) this.target;
    // Forwards flags and amount unchanged together with the session's callback token.
    callback.send(session.callbackToken, requestId, this.flags, this.amount);
  }

  @Override
  public final Object applyItems(ListPresenter listPresenter, SelectionState selectionState, int index) {
    List list = (List) this.target;
    // A startIndex of -1 replaces both the index and the position with the player's current
    // values, ignoring amount.
    int startIndex = this.flags;
    // -1 means: keep the player's current item and position.
    return listPresenter.setItems(
        selectionState,
        list,
        startIndex == -1 ? listPresenter.player.getCurrentItemIndex() : startIndex,
        startIndex == -1 ? listPresenter.player.getCurrentPosition() : this.amount);
  }

  @Override
  public final void invoke(Object listener) {
    HashMap countTotals;
    HashMap amountTotals;
    Object obj = this.target;
    PeriodKey periodKey = (PeriodKey) obj;
    MetricsCollector state = (MetricsCollector) listener;
    countTotals = state.countTotals;
    amountTotals = state.amountTotals;
    Resource mediaPeriodId = periodKey.mediaPeriodId;
    // Events without a media period id add nothing to either total.
    if (mediaPeriodId != null) {
      // Totals are keyed by the string the collector derives from timeline and period, so events
      // for the same period accumulate. A missing entry counts as 0: a previous amount of 300 plus
      // amount 200 stores 500, and flags adds to the count the same way.
      String periodViewKey = state.keyGenerator.keyFor(periodKey.windowId, mediaPeriodId);
      Long previousAmount = (Long) amountTotals.get(periodViewKey);
      Long previousCount = (Long) countTotals.get(periodViewKey);
      if (previousAmount == null) {
        previousAmount = 0L;
      }
      amountTotals.put(periodViewKey, Long.valueOf(previousAmount.longValue() + this.amount));
      if (previousCount == null) {
        previousCount = 0L;
      }
      countTotals.put(periodViewKey, Long.valueOf(previousCount.longValue() + this.flags));
    }
  }
}
