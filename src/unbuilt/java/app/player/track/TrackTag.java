/*
 * Refers to one track by its group and its index within that group.
 */
package app.player.track;

import media.TrackGroupInfo;

public final class TrackTag {
    public final int index;
    public final TrackGroupInfo track;
    public TrackTag(TrackGroupInfo track, int index) {
        this.track = track;
        this.index = index;
    }
}
