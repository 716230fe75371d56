package g9;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import t1.TrackGroupData;
import t1.i1_2;

/** Library name: guava ImmutableMap; here the track overrides keyed by group, as t1 wrappers. */
public final class TrackOverrides extends ForwardingMap<TrackGroupData, i1_2> {
    private final ImmutableMap<TrackGroupData, i1_2> map;

    public TrackOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        ImmutableMap.Builder<TrackGroupData, i1_2> builder = ImmutableMap.builder();
        for (Map.Entry<TrackGroup, TrackSelectionOverride> entry : overrides.entrySet()) {
            builder.put(new TrackGroupData(entry.getKey()), new i1_2(entry.getValue()));
        }
        map = builder.buildOrThrow();
    }

    @Override
    protected Map<TrackGroupData, i1_2> delegate() {
        return map;
    }
}
