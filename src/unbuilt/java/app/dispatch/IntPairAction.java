/*
 * Holds two ints and a kind code and hands the pair to whichever listener type it is called
 * through. invoke always calls O; accept calls G for kind 4 and p0 otherwise; k and b ignore the
 * kind.
 */
package app.dispatch;

import android.os.RemoteException;

import y3.q3_2;

/** Passes a pair of ints to a listener; the kind picks the call */
public final class IntPairAction
   implements w1.m_2, y3.y1_2, y3.e1_2, w1.h_2
{
   public IntPairAction(int a1, int a2, int kind) { this.id = kind; this.a1 = a1; this.a2 = a2; }
   @Override public void k(y3.y0_2 n) { n.m1(this.a1, this.a2); }
   /**
    * The caller's k goes first, ahead of the pair.
    */
   @Override public void b(y3.o1_2 l, int k) throws RemoteException { l.c(k, this.a1, this.a2); }
   @Override public void invoke(Object l) {
      switch (id) {
      case 0x00: ((androidx.media3.common.Player.Listener)l).O(this.a1, this.a2); break;
      default: ((androidx.media3.common.Player.Listener)l).O(this.a1, this.a2); break;
      } }
   @Override public void accept(Object l) {
      switch (id) {
      // Any kind other than 4 falls through to p0.
      case 0x04 : ((q3_2)l).G(this.a1, this.a2); break;
      default: ((q3_2)l).p0(this.a1, this.a2); break;
      } }
   public final int id, a1, a2;
}
