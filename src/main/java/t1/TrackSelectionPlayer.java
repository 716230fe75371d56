/*
 * Adds short default methods to media3's Player that pass straight through to it.
 */
package t1;

import androidx.media3.common.Player;

/** Library name: Player; R0 = isCommandAvailable, z0 = getTrackSelectionParameters, J0 = setTrackSelectionParameters. */
public interface TrackSelectionPlayer extends Player {
    default boolean R0(int command) {
        return isCommandAvailable(command);
    }

    default SelectionParametersData z0() {
        // Copies the current parameters through a builder, so each call returns a new object.
        return new ParametersBuilder(getTrackSelectionParameters()).b();
    }

    default void J0(SelectionParametersData parameters) {
        // Accepted directly because SelectionParametersData extends TrackSelectionParameters.
        setTrackSelectionParameters(parameters);
    }
}
