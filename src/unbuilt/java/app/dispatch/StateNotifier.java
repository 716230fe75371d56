/*
 * Hands a Player.Listener a field read from the player when invoke runs: kind 2 passes j0 to t,
 * and any other kind passes l0 to s.
 */
package app.dispatch;

import app.dispatch.q0_2;

public final class StateNotifier
   implements w1.m_2
{
   public StateNotifier(q0_2 q, int kind) { this.id = kind; this.player = q; }
   @Override public void invoke(Object l) {
      switch (id) {
      case 0x02 : ((androidx.media3.common.Player.Listener)l).t(this.player.j0); break;
      default: ((androidx.media3.common.Player.Listener)l).s(this.player.l0); }}
   public final int id;
   public final q0_2 player;
}
