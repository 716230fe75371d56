/*
 * Snapshots a media3 TrackGroup's length, type and formats, wrapping each format in q_2 once, at
 * construction.
 */
package t1;

import androidx.media3.common.TrackGroup;

/** Library name: TrackGroup; a = length, c = type, d = formats. Equal when the groups are. */
public final class TrackGroupData {
    public final TrackGroup group;
    public final int a;
    public final int c;
    public final q_2[] d;

    public TrackGroupData(TrackGroup group) {
        this.group = group;
        a = group.length;
        c = group.type;
        // One q_2 per track: a group of 3 formats gives d of length 3, indexed 0 to 2.
        d = new q_2[a];
        for (int i = 0; i < a; i++) {
            d[i] = new q_2(group.getFormat(i));
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash come from the wrapped group, so two wrappers of equal groups are
        // interchangeable map keys.
        return other instanceof TrackGroupData && group.equals(((TrackGroupData) other).group);
    }

    @Override
    public int hashCode() {
        return group.hashCode();
    }
}
