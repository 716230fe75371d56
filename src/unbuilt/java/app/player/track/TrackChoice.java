/*
 * Pairs one track in a group with that group and a display label, resolving the group from its
 * index.
 */
package app.player.track;

import media.TrackGroupInfo;
import media.TrackGroups;

public final class TrackChoice {

    public final int index;
    public final TrackGroupInfo track;
    public final String label;

    public TrackChoice(TrackGroups trackGroups, int groupIndex, int indexInGroup, String label) {
        // groupIndex must be a valid index into groups, otherwise get throws.
        this.track = (TrackGroupInfo) trackGroups.groups.get(groupIndex);
        this.index = indexInGroup;
        this.label = label;
    }
}
