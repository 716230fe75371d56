/*
 * Base for the settings track list adapter, keeping only a public link to its controls.
 */
package app.player.track;

import androidx.recyclerview.widget.RecyclerView;

/** The track list of a player's settings window, in the controls it belongs to. */
public abstract class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SettingsControlView controls;
}
