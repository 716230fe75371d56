package t1;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Library name: TrackSelectionParameters.Builder; d = clearOverridesOfType, l =
 * setTrackTypeDisabled, h = setOverrideForType, b = build.
 */
public final class l1_2 extends TrackSelectionParameters.Builder {
    public l1_2(TrackSelectionParameters parameters) {
        super(parameters);
    }

    public l1_2 d(int trackType) {
        clearOverridesOfType(trackType);
        return this;
    }

    public l1_2 l(int trackType, boolean disabled) {
        setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    public void h(i1_2 override) {
        setOverrideForType(override.override);
    }

    public m1_2 b() {
        return new m1_2(this);
    }
}
