/*
 * Copies a media3 override map into an immutable map whose keys and values are wrapped in t1
 * types. All Map reads go through ForwardingMap to that copy, and writes throw
 * UnsupportedOperationException.
 */
package g9;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import t1.TrackGroupData;
import t1.TrackOverrideData;

/** Library name: guava ImmutableMap; here the track overrides keyed by group, as t1 wrappers. */
public final class TrackOverrides extends ForwardingMap<TrackGroupData, TrackOverrideData> {
    private final ImmutableMap<TrackGroupData, TrackOverrideData> map;

    public TrackOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        ImmutableMap.Builder<TrackGroupData, TrackOverrideData> builder = ImmutableMap.builder();
        for (Map.Entry<TrackGroup, TrackSelectionOverride> entry : overrides.entrySet()) {
            // Each entry is wrapped once at construction, so later changes to the source map are
            // not seen.
            builder.put(new TrackGroupData(entry.getKey()), new TrackOverrideData(entry.getValue()));
        }
        // buildOrThrow throws IllegalArgumentException when two wrapped keys compare equal under
        // TrackGroupData's equals.
        map = builder.buildOrThrow();
    }

    @Override
    protected Map<TrackGroupData, TrackOverrideData> delegate() {
        return map;
    }
}
