package t1;

import androidx.media3.common.Player;

/** Library name: Player.Listener; U = onIsPlayingChanged, p = onPlaybackStateChanged. */
public interface v0_2 extends Player.Listener {
    default void U(boolean isPlaying) {
    }

    default void p(int playbackState) {
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        U(isPlaying);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        p(playbackState);
    }
}
