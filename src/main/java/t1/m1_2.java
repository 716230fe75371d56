package t1;

import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableSet;

import g9.p0_2;

/** Library name: TrackSelectionParameters; H = overrides, I = disabledTrackTypes, a() = buildUpon. */
public final class m1_2 extends TrackSelectionParameters {
    public final p0_2 H;
    public final ImmutableSet<Integer> I;

    m1_2(ParametersBuilder builder) {
        super(builder);
        H = new p0_2(overrides);
        I = disabledTrackTypes;
    }

    public ParametersBuilder a() {
        return new ParametersBuilder(this);
    }
}
