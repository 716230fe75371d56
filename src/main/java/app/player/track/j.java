package app.player.track;

import androidx.recyclerview.widget.RecyclerView;

/** The track list of a player's settings window; g is the controls it belongs to. */
public abstract class j extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public v_2 g;
}
