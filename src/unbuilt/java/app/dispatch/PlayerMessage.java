/*
 * Carries a target handler, a looper and a free-form type and payload from a sender to that
 * sender's queue. send casts the sender to z0: if it has been released or its looper thread is
 * dead, a warning is logged and the message is marked processed, waking any threads waiting on it.
 * Otherwise it is posted under code 0x0E.
 */
package app.dispatch;

import android.os.Looper;

import app.dispatch.x1_2;
import app.dispatch.z0;

/** A message for a {@link MessageHandler}, handed to its sender once */
public final
class PlayerMessage
{
   public PlayerMessage(x1_2 sender, MessageHandler target, t1.g1_2 timeline, int defaultMediaItemIndex, Looper looper) {
      this.sender = sender; this.target = target; this.looper = looper;
   }

   public final
       synchronized void markProcessed(boolean isProcessed) {
      // The flag is not kept; only waiters on this object are woken.
      this.notifyAll(); }
   public final
   void send() {
      u1.h_2.v(!sent);
      // Set only after the check on !sent, so a second send reaches that check with sent already
      // true.
      sent = true;
      final z0 d = (z0) this.sender;
      // Either condition means the queue thread cannot handle the message.
      if (d.c0 || !d.C.getThread().isAlive())
         { androidx.media3.common.util.Log.w("ExoPlayerImplInternal", "Ignoring messages sent after release.");
           this.markProcessed(false); }
  else d.A.a(0x0_E, this).b();
   }

   public final Looper looper;
   public final x1_2 sender; public final MessageHandler target;
   public int type;
   public Object payload;
   public boolean sent;

}
