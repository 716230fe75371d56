/*
 * Holds, in final fields, a timeline, a window index and a position in milliseconds.
 */
package app.dispatch;

public final class TimelinePosition
{
   public TimelinePosition(t1.g1_2 timeline, int windowIndex, long positionMs) {
      this.timeline = timeline; this.windowIndex = windowIndex; this.positionMs = positionMs; }
   public final t1.g1_2 timeline;
   public final int windowIndex; public final long positionMs;
}
