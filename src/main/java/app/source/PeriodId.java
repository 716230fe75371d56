/*
 * An immutable pair of a period's uid and the window sequence number it belongs to.
 */
package app.source;

/** Identifies a media period by its uid and window sequence number. */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
