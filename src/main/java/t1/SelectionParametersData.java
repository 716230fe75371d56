/*
 * Holds immutable track-selection parameters plus two fields read from them; the constructor is
 * package-private, and ParametersBuilder.b calls it.
 */
package t1;

import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableSet;

import g9.TrackOverrides;

/** Library name: TrackSelectionParameters; H = overrides, I = disabledTrackTypes, a() = buildUpon. */
public final class SelectionParametersData extends TrackSelectionParameters {
    public final TrackOverrides H;
    public final ImmutableSet<Integer> I;

    SelectionParametersData(ParametersBuilder builder) {
        super(builder);
        // Both fields are read from the inherited values once, at construction.
        H = new TrackOverrides(overrides);
        I = disabledTrackTypes;
    }

    /**
     * Seeds a new builder with these values; edits to it leave this object unchanged.
     */
    public ParametersBuilder a() {
        return new ParametersBuilder(this);
    }
}
