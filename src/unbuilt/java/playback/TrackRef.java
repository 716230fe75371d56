/*
 * Holds a single Track in a final field set once by the constructor.
 */
package playback;

public final class TrackRef {

    public final Track track;

    public TrackRef(Track track) {
        this.track = track;
    }
}
