/*
 * A Runnable that carries an integer kind and two untyped arguments, and on run casts both to the
 * types that kind needs and calls one handler. Most handlers are short static routines that pass
 * an event on to a player, a metrics reporter, a listener list or a registry. Two kinds run longer
 * instance routines that read the fields themselves: one starts a download that is still
 * registered, and one streams one byte range of a file to an output while saving its progress.
 * Some handlers create or run further instances: a routing change posts kind 0x0A to a handler,
 * and kind 0x0D runs a second instance under a lock. The fields are final, so an instance stays
 * the same after it is built and can be handed to another thread.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.PlayerView;

import app.dispatch.a1_2;
import app.dispatch.b2_2;
import app.dispatch.c_2;
import app.dispatch.d_2;
import app.dispatch.e_2;
import app.dispatch.h0_2;
import app.dispatch.j0_2;
import app.dispatch.k0_2;
import app.dispatch.m0_2;
import app.dispatch.q0_2;
import app.dispatch.v1_2;
import app.dispatch.w0_2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** Runs one of several tasks, picked by kind, on two arguments */
public final
class PairDispatchTask
   implements Runnable
{
   /**
    * The kind fixes the types of both arguments; a mismatch fails with a ClassCastException in
    * run.
    */
   public PairDispatchTask(int kind, Object a1, Object a2) {
      this.kind = kind; this.first = a1; this.second = a2; }
   /**
    * Selects the case in run; any value not listed there, negatives included, falls to the default
    * branch, which reads the arguments as z3.k0_2 and e_2.
    */
   public final int kind;
   /**
    * Their meaning depends on kind: kind 0x17, for example, reads first as the download and second
    * as its manager.
    */
   public final Object first, second;


   /**
    * Exceptions from a handler leave run unchanged, except in kinds 0x17 and 0x18, whose routines
    * catch Exception themselves.
    */
   @Override public void run() {
      switch (kind) {
      case 0x00 : applyPlaybackUpdate((q0_2) first, (w0_2) second); break;
      case 0x01 : PlayerView.a((PlayerView) first, (Bitmap) second); break;
      case 0x02 : reportTrackChangeEvent((b2.n_2) first, (TrackChangeEvent) second); break;
      case 0x03 : reportNetworkEvent((b2.n_2) first, (NetworkEvent) second); break;
      case 0x04 : reportPlaybackErrorEvent((b2.n_2) first, (PlaybackErrorEvent) second); break;
      case 0x05 : reportPlaybackMetrics((b2.n_2) first, (PlaybackMetrics) second); break;
      case 0x06 : reportPlaybackStateEvent((b2.n_2) first, (PlaybackStateEvent) second); break;
      case 0x07 : sendEvent((ld.a_2) first, (e_2) second); break;
      case 0x08 : register((ld.a_2) first, (c_2) second); break;
      // This kind applies nothing directly; it posts a new kind 0x0A task carrying the routed
      // device.
      case 0x09 : onRoutingChanged((b5.x_2) first, (AudioRouting) second); break;
      case 0x0A : applyRoutedDevice((b5.x_2) first, (AudioDeviceInfo) second); break;
      case 0x0B : post((androidx.appcompat.app.AppCompatActivity) first, (d.b0_2) second); break;
      case 0x0C : acquire((d2.g_2) this.first, (t1.q_2) this.second); break;
      // Here second is itself a PairDispatchTask, and it runs inside the lock held by the owner's
      // state.
      case 0x0D: runLocked((f2.d_2) first, (PairDispatchTask) second); break;
      case 0x0E: { final f2.s_2 source = (f2.s_2) first;
                   source.W.set(source.y((z3.k0_2) second, source.Q, 0)); break; }
      case 0x0F: ((h0.b_2) first).i((Typeface) second); break;
      case 0x10 : ((w1.h_2) first).accept(second); break;
      case 0x11 : ((h2.u0_2) this.first).C((o2.SeekMap) this.second); break;
      // Kinds 0x12 and 0x15 take the task and the guard in opposite argument order.
      case 0x12: runThenRelease((Runnable) second, (l4.g0_2) first); break;
      case 0x13 : removeOperation((ArrayList<?>) first, (i1.t0_2) second); break;
      case 0x14 : notifyListeners((k5.e_2) first, (r5.i_2) second); break;
      case 0x15 : runThenRelease((Runnable) first, (l4.g0_2) second); break;
      // Reaches a kd.c_2 through the v field of first and calls w on it with second and the
      // constant 3.
      case 0x16 : ((kd.c_2) ((e6.d_2) first).v).w((k5.k) second, 3); break;
      // Kinds 0x17 and 0x18 take no parameters; their routines cast first and second themselves.
      case 0x17: runDownload(); break;
      case 0x18: runSlice(); break;
      case 0x19 : deliver((ld.a_2) first, (t1.s1_2) second); break;
      case 0x1A : register((z3.k0_2) first, (c_2) second); break;
      case 0x1B : applyAndNotify((z3.k0_2) first, (t1.s1_2) second); break;
      default: sendEvent((z3.k0_2) first, (e_2) second); break;
      }
   }

   /**
    * Acts only when x is set and the routed device differs from the stored one, so repeated
    * reports of one device rebuild nothing.
    */
   private static void applyRoutedDevice(final b5.x_2 control, AudioDeviceInfo device) {
      if (control.x != null) {
         // The media object is reached through v, u and h; when it is null, nothing changes.
         final c2.g_2 media = ((c2.c0_2) ((ea.c_2) control.v).u).h;
         if (media != null && !device.equals(media.h)) {
            media.h = device;
            // The new object is built from media.a, media.i and the new device, then passed to
            // media.a.
            media.a(c2.c_2.c(media.a, media.i, device)); }}
   }

   /**
    * Merges a batch of updates into player p, and only the update that brings c0 to zero applies
    * its playback info. Example: with c0 at 3, an update with b of 2 leaves 1 and does nothing
    * more; the next, with b of 1, reaches 0 and runs the rest.
    */
   private static void applyPlaybackUpdate(q0_2 p, w0_2 event)
   {
      // c0 counts pending operations; each update subtracts its share b, and the rest runs only
      // once the count reaches zero.
      p.c0 -= event.b;

      // The discontinuity reason is kept until the last pending update arrives.
      if (event.e) {
         // A later update with e set overwrites d0, so the reason from the last such update in the
         // batch is the one used.
         p.d0 = event.c;
         p.e0 = true; }

      if (p.c0 == 0) {
         final v1_2 pb = (v1_2) event.f;
         final t1.g1_2 timeline = pb.a;
         // Going from a non-empty to an empty timeline resets the held window index to -1 and the
         // position to 0.
         if (!p.J0.a.p() && timeline.p()) {
            p.K0 = -1;
            p.L0 = 0L; }
         if (!timeline.p()) {
            final List<?> timelines = Arrays.asList(((b2_2) timeline).k);
            // one timeline per held media source
            u1.h_2.v(timelines.size() == p.I.size());
            for (int i = 0; i < timelines.size(); i++) {
               // Each held m0_2 gets the timeline at the same index as its place in p.I.
               final m0_2 mh = (m0_2) p.I.get(i);
               mh.c = (t1.g1_2) timelines.get(i); }}

         boolean positionDiscontinuity = true;
         int discontinuityWindowIndex = -1;
         long discontinuityPositionMs = -9223372036854775807L; // unset
         if (p.e0) {
            final boolean bothEmpty = pb.a.p() && p.J0.a.p();
            final boolean samePeriod = pb.b.equals(p.J0.b);
            final boolean samePosition = pb.d == p.J0.s;
            // No discontinuity when both timelines are empty, or when the period and the position
            // are unchanged.
            if (bothEmpty || samePeriod && samePosition)
               positionDiscontinuity = false;
            if (positionDiscontinuity) {
               // The discontinuity is reported against the window index that l0 returns.
               discontinuityWindowIndex = p.l0();
               // The period's e offset is added: position 2000 with e of 500 gives 2500.
               if (!timeline.p() && !pb.b.b()) {
                  final t1.d1_2 period = p.H;
                  // g fills the shared period object p.H for the period pb.b.a before its e offset
                  // is read.
                  timeline.g(pb.b.a, period);
                  discontinuityPositionMs = pb.d + period.e; }
  else discontinuityPositionMs = pb.d; }}
         else positionDiscontinuity = false;

         // Cleared so the next batch starts without a pending discontinuity.
         p.e0 = false;

         // d0 is never cleared, so a batch with no e update passes the previous reason along,
         // together with positionDiscontinuity false.
         p.K1(pb, 1, positionDiscontinuity, p.d0, discontinuityPositionMs,
            discontinuityWindowIndex, false);
      }
   }

   /**
    * Kinds 0x02 to 0x06 each pass one metrics event object on to n.d as it is.
    */
   private static void reportTrackChangeEvent(b2.n_2 n, TrackChangeEvent v) { n.d.reportTrackChangeEvent(v); }
   private static void reportNetworkEvent(b2.n_2 n, NetworkEvent v) { n.d.reportNetworkEvent(v); }
   private static void reportPlaybackErrorEvent(b2.n_2 n, PlaybackErrorEvent v) { n.d.reportPlaybackErrorEvent(v); }
   private static void reportPlaybackMetrics(b2.n_2 n, PlaybackMetrics v) { n.d.reportPlaybackMetrics(v); }
   private static void reportPlaybackStateEvent(b2.n_2 n, PlaybackStateEvent v) { n.d.reportPlaybackStateEvent(v); }

   private static void onRoutingChanged(b5.x_2 router, AudioRouting v) {
      // The device is read on the calling thread, so the posted task holds the device as it was at
      // the time of the change.
      final AudioDeviceInfo device = v.getRoutedDevice();
      // A null routed device posts nothing; otherwise the change is handled on the router's
      // handler as kind 0x0A.
      if (device != null)
         ((Handler) router.w).post(new PairDispatchTask(0x0A, router, device)); }

   private static void post(androidx.appcompat.app.AppCompatActivity owner, d.b0_2 value) {
      // The value and the owner are wrapped in a d.e_2 and handed to owner.i_3.a.
      owner.i_3.a(new d.e_2(value, owner)); }

   private static void removeOperation(ArrayList<?> v, i1.t0_2 k) {
      // Only an operation still in the list is removed and has its a applied to the view.
      if (v.contains(k)) {
         v.remove(k);
         final View view = k.c.Z;
         // The view is taken from the operation's c field, and the operation's a is applied to it
         // through d_2.a.
         d_2.a(view, k.a); }}

   private static void runThenRelease(Runnable task, l4.g0_2 guard) {
      try {
         // An exception from the task still leaves this method after the guard has been released.
         task.run();
      } finally {
         // The guard is released even when the task throws.
         guard.a(); }}

   private static void runLocked(f2.d_2 owner, PairDispatchTask task) {
      ((f2.m_2) owner.y).p();
      final f2.g_2 state = (f2.g_2) owner.x;
      synchronized (state.a) {
         // b and the task both run while holding state.a, so other code that locks state.a cannot
         // run between them.
         state.b();
         task.run(); }}

   private static void notifyListeners(k5.e_2 source, r5.i_2 event) {
      synchronized (source.k) {
         final ArrayList<?> listeners = source.j;
         // The size is read once, while holding source.k.
         final int size = listeners.size();
         for (int n = 0; n < size; n++)
            ((k5.b_2) listeners.get(n)).c(event, false); }}

   private static void deliver(ld.a_2 holder, t1.s1_2 event) {
      final m2.c_2 h = (m2.c_2) holder.v;
      // The event goes unchanged to the h field of the m2.c_2 held in holder.v.
      h.h.b(event); }
   private static void register(ld.a_2 holder, c_2 cb) {
      final k0_2 owner = (k0_2) holder.v;
      // Same as the overload below except that it registers on Y rather than Z.
      ld.a_2.c(owner.i.Y, cb); }
   private static void register(z3.k0_2 holder, c_2 cb) {
      final k0_2 owner = (k0_2) holder.v;
      ld.a_2.c(owner.i.Z, cb); }

   private static void acquire(d2.g_2 holder, t1.q_2 format) {
      final d2.h_2 reg = holder.w;
      // Acquires only when p is nonzero and holder.v is false; the holder is added to n after u is
      // set.
      if (reg.p != 0) {
         if (!holder.v) {
            final Looper looper = reg.t;
            // u holds what g returns for the registry's looper t, the holder's i and the format.
            holder.u = reg.g(looper, holder.i, format, false);
            // The holder is added to n only after u is set.
            reg.n.add(holder); }}}

   private static void applyAndNotify(final z3.k0_2 owner, t1.s1_2 value) {
      final q0_2 player = ((k0_2) owner.v).i;
      // E0 is set before event 25 is sent through F, with a j0_2 that wraps the same value.
      player.E0 = value;
      player.F.f(25, new j0_2(value));
   }

   private static void sendEvent(final ld.a_2 holder, final e_2 counters) {
      // lock only, so the counters' fields are seen up to date
      synchronized (counters) {}
      // The collector is the L field of the player reached through holder.v.
      final b2.i_2 collector = ((k0_2) holder.v).i.L;
      // Reports event 1013 at the time taken from the collector's current period.
      collector.a0(collector.W((h2.c0_2) collector.w.f), 1013, new b2.d_2(4));
   }

   private static void sendEvent(final z3.k0_2 owner, final e_2 counters) {
      // lock only, so the counters' fields are seen up to date
      synchronized (counters) {}
      final b2.i_2 collector = ((k0_2) owner.v).i.L;
      final b2.a_2 time = collector.W((h2.c0_2) collector.w.f);
      // Reports event 1020 with the counters.
      collector.a0(time, 1020, new h0_2(time, counters));
   }

   /** Starts a download if it is still registered, then cleans up and notifies */
   private void runDownload() {
      final ia.a_2 download = (ia.a_2) first;
      final la.a_2 manager = (la.a_2) second;
      final ja.e_2 info = (ja.e_2) download;
      try {
         // Names the thread after the download; a failure to rename is ignored.
         Thread.currentThread().setName(info.u + "-" + info.i);
      } catch (Exception ignored) {}
      try {
         // z runs before the lock; if it throws, the catch logs the error and finally still calls
         // O and notifies the listener.
         final la.b_2 downloader = manager.z(download);
         final boolean start;
         synchronized (manager.D) {
            // Starts only if the id is still in H, so a download removed in the meantime is
            // skipped.
            if (manager.H.containsKey(info.i)) {
               downloader.V(new oa.b_2(manager.w, (na.o_2) manager.y.i, manager.C));
               // The entry for this id is replaced by the downloader that is about to run.
               manager.H.put(info.i, downloader);
               final kd.c_2 active = manager.x;
               synchronized (active.u) {
                  ((LinkedHashMap) active.v).put(info.i, downloader);
               }
               // The start is logged only when the download is still registered.
               manager.u.b("DownloadManager starting download " + download);
               start = true;
            } else {
               start = false;
            }
         }
         if (start) {
            // Runs outside manager.D so other calls on the manager are not blocked during the
            // transfer.
            downloader.run();
         }
         // After a normal finish, O runs here and again in finally.
         manager.O(download);
         // r runs only when everything before it finished without an exception.
         manager.B.r();
      } catch (Exception e) {
         // Failures are logged and not rethrown.
         manager.u.c("DownloadManager failed to start download " + download, e);
      } finally {
         manager.O(download);
         final oa.d_2 listener = manager.F;
         // The listener is notified whatever the outcome.
         if (listener != null) {
            // The listener gets an ic.p_2 built from the number 9, itself and a fixed name.
            listener.i.b(new ic.p_2(9, listener, "LibGlobalFetchLib"));
         }
      }
   }

   /** Downloads one slice of a file, saving the progress after each chunk */
   private void runSlice() {
      final la.c_2 downloader = (la.c_2) first;
      final sa.i_2 slice = (sa.i_2) second;
      try {
         Thread.currentThread().setName(downloader.d().u + "-" + downloader.d().i + "-Slice-" + slice.b);
      } catch (Exception ignored) {}
      // block takes a copy of the slice fields; only x is updated later, when progress is
      // reported.
      final sa.c_2 block = new sa.c_2();
      block.i = slice.a;
      block.u = slice.b;
      block.x = slice.e;
      block.v = slice.c;
      block.w = slice.d;
      // The request resumes at the slice start plus the bytes done: c 1000 with e 300 starts at
      // 1300.
      final ja.c_2 request = k5.v_2.l(downloader.d(), slice.e + slice.c, slice.d, null, slice.b + 1, 8);
      sa.e_2 response = null;
      RandomAccessFile file = null;
      try {
         // Each slice has its own progress file.
         final File target = vc.l_2.l(k5.v_2.h(slice.a, downloader.x, slice.b));
         file = new RandomAccessFile(target, "rw");
         // The response comes from x, given the request and the downloader's R.
         response = downloader.u.x(request, downloader.R);
         // Reads only when the downloader is not stopped and a response came back with b true.
         if (!downloader.A && !downloader.z && response != null && response.b) {
            downloader.u.k(request);
            final byte[] buffer = new byte[8192];
            final InputStream in = response.d;
            // The first chunk is read before the loop; a null stream gives -1, so the loop does
            // not run.
            int read = in != null ? in.read(buffer, 0, 8192) : -1;
            long end = slice.d;
            // An end below 1 is treated as 0.
            if (end < 1L) {
               end = 0L;
            }
            // Bytes left: end 2000, c 1000, e 300 leaves 700.
            long remaining = end - (slice.c + slice.e);
            long nanoTime = System.nanoTime();
            // with F set the stream is read to its end, whatever remains
            while ((downloader.F || remaining > 0L) && read != -1 && !downloader.z && !downloader.A) {
               int next;
               // A chunk past the end is cut to what remains, and next of -1 ends the loop after
               // this write.
               if (!downloader.F && read > remaining) {
                  // remaining is less than read, which is at most 8192, so the cast to int loses
                  // nothing. Example: with 500 left and 8192 read, 500 bytes are written and the
                  // loop ends.
                  read = (int) remaining;
                  next = -1;
               } else {
                  next = read;
               }
               // The absolute file offset: c of 1000 with e of 300 writes at 1300.
               final long position = slice.c + slice.e;
               // Writes happen while holding M and are rechecked against z and A, so a stop in
               // between discards the chunk.
               synchronized (downloader.M) {
                  if (!downloader.z && !downloader.A) {
                     sa.q_2 output = downloader.P;
                     if (output != null) {
                        // The output is positioned before the bytes are handed over.
                        output.i(position);
                     }
                     output = downloader.P;
                     if (output != null) {
                        output.o(read, buffer);
                     }
                     if (!downloader.z && !downloader.A) {
                        slice.e += read;
                        // The progress file holds a single long, the bytes done within the slice.
                        file.seek(0L);
                        file.setLength(0L);
                        file.writeLong(slice.e);
                        // e counts bytes within this slice, while D adds up the bytes written
                        // across the whole download.
                        downloader.D += read;
                     }
                     // Progress goes to the delegate only when t reports that enough time has
                     // passed since the last report.
                     if (vc.l_2.t(nanoTime, System.nanoTime())) {
                        if (!downloader.z && !downloader.A) {
                           block.x = slice.e;
                           final oa.b_2 delegate = downloader.B;
                           if (delegate != null) {
                              delegate.b(downloader.d(), block, downloader.Q);
                           }
                        }
                        // The timer restarts only after a report is due, so reports are spaced by
                        // t's interval.
                        nanoTime = System.nanoTime();
                     }
                  }
               }
               // Reads again only when not stopped and the chunk was not cut.
               if (!downloader.z && !downloader.A && next != -1) {
                  final InputStream more = response.d;
                  next = more != null ? more.read(buffer, 0, 8192) : -1;
                  if (!downloader.F) {
                     // With F set, remaining is never recomputed and the loop runs until the
                     // stream ends.
                     remaining = end - (slice.c + slice.e);
                  }
               }
               // The chunk read ahead becomes the one written on the next pass.
               read = next;
            }
         } else {
            // When z or A is set, no exception is thrown.
            if (response == null && !downloader.z && !downloader.A) {
               throw new a1_2("empty_response_body", 0);
            }
            if (response != null && !response.b && !downloader.z && !downloader.A) {
               throw new a1_2("request_not_successful", 0);
            }
            if (!downloader.z && !downloader.A) {
               throw new a1_2("unknown", 0);
            }
         }
      } catch (Exception e) {
         // Any failure in this slice, including the a1_2 errors above, is logged together with the
         // slice.
         downloader.v.c("FileDownloader downloads slice " + slice, e);
         // The error is stored in N rather than rethrown.
         downloader.N = e;
      } finally {
         // The response and the file are closed whatever happened, and g always runs.
         if (response != null) {
            try {
               downloader.u.Y(response);
            } catch (Exception ignored) {}
         }
         if (file != null) {
            try {
               file.close();
            } catch (Exception ignored) {}
         }
         // g runs last, after the response and the file have been closed.
         downloader.g();
      }
   }

   /**
    * Fixes the kind at 0x13; the controller is not stored.
    */
   public PairDispatchTask(ArrayList list, i1.t0_2 operation, i1.i_2 controller) {
      this.kind = 0x13; this.first = list; this.second = operation; }
}
