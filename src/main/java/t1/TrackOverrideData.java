/*
 * Wraps a media3 track override and exposes its track indices.
 */
package t1;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

/** Library name: TrackSelectionOverride; b = trackIndices. */
public final class TrackOverrideData {
    public final TrackSelectionOverride override;
    public final List<Integer> b;

    public TrackOverrideData(TrackGroupData group, int trackIndex) {
        // Overrides exactly one track of the group: index 2 gives b equal to [2].
        this(new TrackSelectionOverride(group.group, trackIndex));
    }

    public TrackOverrideData(TrackSelectionOverride override) {
        this.override = override;
        // b is read from the override, whose index list media3 keeps immutable.
        b = override.trackIndices;
    }
}
