package app.player.track;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the settings window's main list; Q is the controls it belongs to. */
public class p_2 extends RecyclerView.ViewHolder {
    public final v_2 Q;

    public p_2(View itemView, v_2 controls) {
        super(itemView);
        this.Q = controls;
    }

    /** The row's position in its list. */
    public int c() {
        return getBindingAdapterPosition();
    }
}
