/*
 * ForwardingPlayer over a MediaController that adds short-named methods, each a one-line call to
 * the matching Player method, so callers using those names reach the controller. Tracks and
 * playback parameters come back as snapshot objects copied at the time of the call.
 */
package y3;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.session.MediaController;

import java.util.ArrayList;

import t1.ParametersBuilder;
import t1.SelectionParametersData;
import t1.TracksGroupData;

/**
 * Library name: androidx.media3.session.MediaController, the player screen's controller. j0 play,
 * e getPlaybackState, e0 addListener, Y release, z0/J0 get/setTrackSelectionParameters, g0
 * getCurrentTracks, h getPlaybackParameters, c setPlaybackSpeed.
 */
public final class y_2 extends ForwardingPlayer {
    /**
     * ForwardingPlayer sends every Player call on to the controller, so this class keeps no state
     * of its own.
     */
    public y_2(MediaController controller) {
        super(controller);
    }

    public void j0() {
        play();
    }

    public int e() {
        return getPlaybackState();
    }

    public void e0(Player.Listener listener) {
        addListener(listener);
    }

    public void Y() {
        release();
    }

    public SelectionParametersData z0() {
        // Starts a ParametersBuilder from the current parameters and returns its b() result.
        return new ParametersBuilder(getTrackSelectionParameters()).b();
    }

    public void J0(SelectionParametersData parameters) {
        // This compiles only because SelectionParametersData is accepted where Player expects
        // TrackSelectionParameters.
        setTrackSelectionParameters(parameters);
    }

    public CurrentTracks g0() {
        // Each call builds a new CurrentTracks, so a held one does not follow later track changes.
        return new CurrentTracks(getCurrentTracks());
    }

    public Speed h() {
        return new Speed(getPlaybackParameters().speed);
    }

    public void c(float speed) {
        setPlaybackSpeed(speed);
    }

    /** Tracks; a = its groups. */
    public static final class CurrentTracks {
        public final Groups a = new Groups();

        CurrentTracks(Tracks tracks) {
            // Groups are copied in the player's order, one TracksGroupData for each.
            for (Tracks.Group group : tracks.getGroups()) {
                a.add(new TracksGroupData(group));
            }
        }
    }

    /** The group list (ImmutableList), whose list iterator is a g9.a_2. */
    public static final class Groups extends ArrayList<TracksGroupData> {
        @Override
        public g9.a_2<TracksGroupData> listIterator(int index) {
            // Every call wraps a fresh ArrayList list iterator that starts at index.
            return new g9.a_2<>(super.listIterator(index));
        }
    }

    /** PlaybackParameters; a = speed. */
    public static final class Speed {
        public final float a;

        Speed(float speed) {
            a = speed;
        }
    }
}
