/*
 * Snapshots a media3 Tracks.Group: its track count, its wrapped media group, and which tracks are
 * selected.
 */
package t1;

import androidx.media3.common.Tracks;

/** Library name: Tracks.Group; a = length, b = its media track group, e = selected flags. */
public final class TracksGroupData {
    public final int a;
    public final TrackGroupData b;
    public final boolean[] e;

    public TracksGroupData(Tracks.Group group) {
        a = group.length;
        b = new TrackGroupData(group.getMediaTrackGroup());
        e = new boolean[a];
        // Flags are copied at construction, so later selection changes never reach e; e[i] answers
        // for track i of b.
        for (int i = 0; i < a; i++) {
            e[i] = group.isTrackSelected(i);
        }
    }
}
