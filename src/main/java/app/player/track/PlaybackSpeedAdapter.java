package app.player.track;

import androidx.recyclerview.widget.RecyclerView;

/** The playback speed list of a player's settings window. */
public abstract class PlaybackSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
