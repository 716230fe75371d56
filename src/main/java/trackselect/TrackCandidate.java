/*
 * Bundles the renderer index, group, track index within the group, parameters and format support
 * of one track; every field is final and set by the single constructor.
 */
package trackselect;

import mediacommon.TrackGroupInfo;

/** One track of a group offered for selection, with its format support. */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final SelectionParams params;
    public final int formatSupport;

    public TrackCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectionParams params, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.formatSupport = formatSupport;
    }
}
