/*
 * Three callbacks, one for each kind of change, and an implementation must supply all three.
 */
package mediacommon;

import cuetext.CueGroupData;

/** Hears player changes. */
public interface PlayerListener {
    void onCueGroup(CueGroupData cueGroup);

    void onPlayerStateChanged(int playerState);

    void onMediaInfoChanged(MediaInfo info);
}
