package t1;

import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableSet;

import g9.TrackOverrides;

/** Library name: TrackSelectionParameters; H = overrides, I = disabledTrackTypes, a() = buildUpon. */
public final class m1_2 extends TrackSelectionParameters {
    public final TrackOverrides H;
    public final ImmutableSet<Integer> I;

    m1_2(ParametersBuilder builder) {
        super(builder);
        H = new TrackOverrides(overrides);
        I = disabledTrackTypes;
    }

    public ParametersBuilder a() {
        return new ParametersBuilder(this);
    }
}
