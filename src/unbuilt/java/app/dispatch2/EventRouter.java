/*
 * Stateless multi-role callback: one int kind picks the behaviour of whichever interface method is
 * called. This lets a single class serve as observer notifier, Gson object constructor, listener
 * event, filter, hook and component factory. Each method reads kind against its own ranges: 5 to 8
 * in notifyObserver, 18 to 25 in construct, 0 to 4 and 10 to 13 in invoke. Every method also has a
 * default branch for all other values. The audio cases in invoke report back by posting to the
 * renderer's event dispatcher handler, and cases 10, 12 and 13 first check that the StreamCallback
 * is still the sink's active callback.
 */
package app.dispatch2;

import app.dispatch.BaseRenderer;
import app.dispatch.WakeupListener;

import android.os.Handler;
import android.os.SystemClock;

import app.browser.Callback;

import app.audio.TrackHolder;
import app.audio.SinkReference;
import app.audio.StreamCallback;
import app.audio.OutputConfig;
import app.audio.AudioOutput;
import app.audio.ReleaseInfo;
import app.audio.AudioTrackRenderer;
import app.audio.FormatInfo;
import app.audio.EventRunnable;

import app.render.Filter;

import app.fetch.RequestBuilder;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import app.registry.Entry;
import app.registry.EntryPublisher;
import app.registry.SharedHolder;

import java.util.Set;

import app.ui.DialogHolder;

import app.inject.ComponentFactory;
import app.inject.ComponentKey;

import app.callback.Observer;
import app.callback.ObserverEvent;
import app.callback.ObserverState;

import app.decode.Hook;

import app.output.OutputState;

import app.util.C;
import app.util.ListenerEvent;

/** Callback whose behaviour for each implemented interface is selected by {@code kind}. */
public final class EventRouter
    implements ListenerEvent, ObserverEvent, Hook, Filter, ObjectConstructor, Callback, ComponentFactory {
  public final int kind;

  /**
   * kind is fixed for the object's life, and each interface method maps it independently of the
   * others.
   */
  public EventRouter(int kind) {
    this.kind = kind;
  }

  @Override
  public void reset() {}

  @Override
  public void notifyObserver(Observer observer, ObserverState observerState) {
    // Any value outside 5 to 8, including kinds meant for other methods, falls to onFinished.
    switch (kind) {
      case 5:
        observer.onAdded(observerState);
        return;
      case 6:
        observer.onRemoved(observerState);
        return;
      case 7:
        observer.onChanged(observerState);
        return;
      case 8:
        observer.onStarted();
        return;
      default:
        observer.onFinished();
        return;
    }
  }

  @Override
  public Object construct() {
    // Any value outside 18 to 25 goes to the default factory.
    switch (kind) {
      case 18:
        return ConstructorConstructor.p();
      case 19:
        return ConstructorConstructor.c();
      case 20:
        return ConstructorConstructor.j();
      case 21:
        return ConstructorConstructor.a();
      case 22:
        return ConstructorConstructor.h();
      case 23:
        return ConstructorConstructor.b();
      case 24:
        return ConstructorConstructor.l();
      case 25:
        return ConstructorConstructor.r();
      default:
        return ConstructorConstructor.t();
    }
  }

  @Override
  public boolean matches(int first, int second, int third, int fourth, int fifth) {
    // Rejects every input regardless of kind.
    return false;
  }

  @Override
  public void invoke(Object listener) {
    // Kinds 0 to 4 only force a cast to MetricsCollector, which throws ClassCastException for
    // another listener type.
    switch (kind) {
      case 0:
        ((MetricsCollector) listener).getClass();
        return;
      case 1:
        ((MetricsCollector) listener).getClass();
        return;
      case 2:
        ((MetricsCollector) listener).getClass();
        return;
      case 3:
        ((MetricsCollector) listener).getClass();
        return;
      case 4:
        ((MetricsCollector) listener).getClass();
        return;
      case 10:
        {
          StreamCallback callback = (StreamCallback) listener;
          AudioOutput sink = callback.sink;
          // Callbacks that are no longer the sink's active one, and sinks with no listener, are
          // ignored.
          if (callback.equals(sink.activeCallback) && sink.listener != null) {
            OutputConfig config = sink.config;
            int bytesPerFrame = config.bytesPerFrame;
            long durationUs;
            // A bytesPerFrame of -1 means frames can't be counted, so the duration falls back to
            // the sentinel Long.MIN_VALUE + 1.
            if (bytesPerFrame != -1) {
              // Frames are buffer bytes divided by bytes per frame; e.g. 8192 bytes at 4 bytes per
              // frame gives 2048 frames. That count and the track's sample rate then go to
              // C.durationUsForFrames.
              long frames = ((FormatInfo) config.format).bufferSize / bytesPerFrame;
              TrackHolder track = sink.track;
              track.getClass();
              durationUs = C.durationUsForFrames(track.audioTrack.getSampleRate(), frames);
            } else {
              durationUs = -9223372036854775807L;
            }
            // Milliseconds since the sink's last recorded feed, on the monotonic elapsed-realtime
            // clock.
            long elapsedMs = SystemClock.elapsedRealtime() - sink.lastFeedElapsedMs;
            SharedHolder holder = sink.listener;
            int bufferSize = ((FormatInfo) sink.config.format).bufferSize;
            long durationMs = C.usToMs(durationUs);
            DialogHolder dialogHolder = ((AudioTrackRenderer) holder.owner).eventDispatcher;
            Handler handler = (Handler) dialogHolder.handler;
            // The report is posted to the dispatcher's handler; with no handler it is dropped.
            if (handler != null) {
              handler.post(new EventRunnable(dialogHolder, bufferSize, durationMs, elapsedMs));
            }
          }
          return;
        }
      case 11:
        {
          StreamCallback callback = (StreamCallback) listener;
          callback.getClass();
          // The shared pending-release counter drops before the listener check, so it is
          // decremented even when nobody is notified.
          AudioOutput.pendingReleases.getAndDecrement();
          SharedHolder holder = callback.sink.listener;
          if (holder != null) {
            int id = callback.params.id;
            ReleaseInfo releaseInfo = new ReleaseInfo();
            DialogHolder dialogHolder = ((AudioTrackRenderer) holder.owner).eventDispatcher;
            Handler handler = (Handler) dialogHolder.handler;
            if (handler != null) {
              handler.post(new EventRunnable(dialogHolder, releaseInfo, 3));
            }
          }
          return;
        }
      case 12:
        {
          StreamCallback callback = (StreamCallback) listener;
          AudioOutput sink = callback.sink;
          if (callback.equals(sink.activeCallback)) {
            SharedHolder holder = sink.listener;
            // A wakeup is forwarded only when the sink has a listener and wakeups are enabled.
            if (holder != null && sink.wakeupsEnabled) {
              WakeupListener wakeupListener = ((AudioTrackRenderer) holder.owner).wakeupListener;
              if (wakeupListener != null) {
                wakeupListener.onWakeup();
              }
            }
          }
          return;
        }
      case 13:
        {
          StreamCallback callback = (StreamCallback) listener;
          AudioOutput sink = callback.sink;
          if (callback.equals(sink.activeCallback)) {
            // Only the active callback sets the drain flag; a stale one leaves the sink untouched.
            sink.drainRequested = true;
          }
          return;
        }
      default:
        {
          SharedHolder holder = ((SinkReference) listener).sink.listener;
          if (holder != null) {
            BaseRenderer renderer = (AudioTrackRenderer) holder.owner;
            OutputState output;
            // The renderer's output is read under the renderer lock, and the output's own lock is
            // taken only after that lock is released, so the two are never held together.
            synchronized (renderer.lock) {
              output = renderer.output;
            }
            if (output != null) {
              Object lock = output.lock;
              synchronized (lock) {
                output.target.getClass();
              }
            }
          }
          return;
        }
    }
  }

  @Override
  public Object create(RequestBuilder builder) {
    // Ignores kind: every instance builds an EntryPublisher from the set of Entry components.
    Set set = builder.getSetOf(ComponentKey.of(Entry.class));
    SharedHolder holder = SharedHolder.instance;
    // Lazy creation of the process-wide SharedHolder: the second read inside the class lock keeps
    // two racing threads from both creating one.
    if (holder == null) {
      synchronized (SharedHolder.class) {
        holder = SharedHolder.instance;
        if (holder == null) {
          holder = new SharedHolder(0);
          SharedHolder.instance = holder;
        }
      }
    }
    return new EntryPublisher(set, holder);
  }
}
