package t1;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

/** Library name: TrackSelectionOverride; b = trackIndices. */
public final class i1_2 {
    public final TrackSelectionOverride override;
    public final List<Integer> b;

    public i1_2(TrackGroupData group, int trackIndex) {
        this(new TrackSelectionOverride(group.group, trackIndex));
    }

    public i1_2(TrackSelectionOverride override) {
        this.override = override;
        b = override.trackIndices;
    }
}
