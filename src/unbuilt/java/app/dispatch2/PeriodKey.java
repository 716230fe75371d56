/*
 * Value object bundling a timeline, window index, media period, positions, a duration and a second
 * timeline/period pair with an ad group index, for attaching to dispatched events. All ten fields
 * are final and set once, so two equal instances stay equal. equals and hashCode cover every
 * field: primitives are compared directly, and object fields go through Objects.equals, where null
 * matches null.
 */
package app.dispatch2;

import app.source.Resource;

import app.player.Timeline;

import java.util.Objects;

/** Immutable snapshot of the timelines, periods and positions attached to a dispatched event. */
public final class PeriodKey {

  public final long periodUs;
  public final Resource mediaPeriodId;
  public final Timeline windowId;
  public final int windowIndex;
  public final long contentPositionUs;
  public final int adGroupIndex;
  public final Timeline adMediaPeriodIdOwner;
  public final Resource adMediaPeriodId;
  public final long bufferedPositionUs;
  public final long durationUs;

  /**
   * Parameter order differs from field declaration order: adMediaPeriodIdOwner comes before
   * adGroupIndex, and durationUs before bufferedPositionUs, so callers must pass positionally with
   * care.
   */
  public PeriodKey(
      long periodUs,
      Timeline windowId,
      int windowIndex,
      Resource mediaPeriodId,
      long contentPositionUs,
      Timeline adMediaPeriodIdOwner,
      int adGroupIndex,
      Resource adMediaPeriodId,
      long durationUs,
      long bufferedPositionUs) {
    this.periodUs = periodUs;
    this.windowId = windowId;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
    this.contentPositionUs = contentPositionUs;
    this.adMediaPeriodId = adMediaPeriodId;
    this.adGroupIndex = adGroupIndex;
    this.adMediaPeriodIdOwner = adMediaPeriodIdOwner;
    this.durationUs = durationUs;
    this.bufferedPositionUs = bufferedPositionUs;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof has the same effect here because the class
    // is final.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PeriodKey other = (PeriodKey) o;
    return periodUs == other.periodUs
        && windowIndex == other.windowIndex
        && contentPositionUs == other.contentPositionUs
        && adGroupIndex == other.adGroupIndex
        && durationUs == other.durationUs
        && bufferedPositionUs == other.bufferedPositionUs
        && Objects.equals(windowId, other.windowId)
        && Objects.equals(mediaPeriodId, other.mediaPeriodId)
        && Objects.equals(adMediaPeriodIdOwner, other.adMediaPeriodIdOwner)
        && Objects.equals(adMediaPeriodId, other.adMediaPeriodId);
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the ten fields that equals compares, which keeps equal keys in the same hash
    // bucket.
    return Objects.hash(
        periodUs,
        windowId,
        windowIndex,
        mediaPeriodId,
        contentPositionUs,
        adMediaPeriodIdOwner,
        adGroupIndex,
        adMediaPeriodId,
        durationUs,
        bufferedPositionUs);
  }
}
