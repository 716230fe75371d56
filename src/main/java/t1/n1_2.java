package t1;

import androidx.media3.common.Tracks;

/** Library name: Tracks.Group; a = length, b = its media track group, e = selected flags. */
public final class n1_2 {
    public final int a;
    public final h1_2 b;
    public final boolean[] e;

    public n1_2(Tracks.Group group) {
        a = group.length;
        b = new h1_2(group.getMediaTrackGroup());
        e = new boolean[a];
        for (int i = 0; i < a; i++) {
            e[i] = group.isTrackSelected(i);
        }
    }
}
