/*
 * Mutable period fields: an untyped uid and a long duration.
 */
package app.playback;

/** A period of a timeline. */
public class TimelinePeriod {
    public Object uid;
    public long durationUs;
}
