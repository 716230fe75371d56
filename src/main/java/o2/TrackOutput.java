// Output of one extracted media track.
package o2;

/**
 * Declares no methods, so any object may serve as one.
 */
public interface TrackOutput {
}
