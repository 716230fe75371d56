/*
 * Immutable wrapper of one framework PlaybackState; the static a is the same as calling the
 * constructor and gives a new wrapper each time.
 */
package z3;

import android.media.session.PlaybackState;

/** Library name: PlaybackStateCompat over the framework's state (a = fromPlaybackState). */
public final class p0_2 {
    public final PlaybackState state;

    public p0_2(PlaybackState state) {
        this.state = state;
    }

    public static p0_2 a(PlaybackState state) {
        return new p0_2(state);
    }
}
