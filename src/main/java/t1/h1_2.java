package t1;

import androidx.media3.common.TrackGroup;

/** Library name: TrackGroup; a = length, c = type, d = formats. Equal when the groups are. */
public final class h1_2 {
    public final TrackGroup group;
    public final int a;
    public final int c;
    public final q_2[] d;

    public h1_2(TrackGroup group) {
        this.group = group;
        a = group.length;
        c = group.type;
        d = new q_2[a];
        for (int i = 0; i < a; i++) {
            d[i] = new q_2(group.getFormat(i));
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h1_2 && group.equals(((h1_2) other).group);
    }

    @Override
    public int hashCode() {
        return group.hashCode();
    }
}
