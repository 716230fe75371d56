package app.player.track;

import androidx.recyclerview.widget.RecyclerView;

/** The playback speed list of a player's settings window. */
public abstract class n_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
