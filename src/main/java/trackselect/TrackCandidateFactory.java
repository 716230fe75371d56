/*
 * Given a renderer index, a group and its format support values, returns a FrozenList.
 */
package trackselect;

import app.collect.FrozenList;
import mediacommon.TrackGroupInfo;

/** Lists the candidates of a track group. */
public interface TrackCandidateFactory {
    FrozenList createTrackGroupArray(int rendererIndex, TrackGroupInfo group, int[] formatSupport);
}
