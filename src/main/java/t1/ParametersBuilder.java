/*
 * Wraps media3's track-selection builder with short chaining methods; b turns the builder's
 * current values into SelectionParametersData.
 */
package t1;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Library name: TrackSelectionParameters.Builder; d = clearOverridesOfType, l =
 * setTrackTypeDisabled, h = setOverrideForType, b = build.
 */
public final class ParametersBuilder extends TrackSelectionParameters.Builder {
    public ParametersBuilder(TrackSelectionParameters parameters) {
        super(parameters);
    }

    /**
     * Returns this so calls can chain, as l does too.
     */
    public ParametersBuilder d(int trackType) {
        clearOverridesOfType(trackType);
        return this;
    }

    public ParametersBuilder l(int trackType, boolean disabled) {
        setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    /**
     * Returns nothing, so it ends a chain; media3 replaces any existing override of the same track
     * type.
     */
    public void h(TrackOverrideData override) {
        setOverrideForType(override.override);
    }

    public SelectionParametersData b() {
        return new SelectionParametersData(this);
    }
}
