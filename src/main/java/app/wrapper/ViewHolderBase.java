/*
 * A ViewHolder base whose adapterPosition returns the absolute position, or
 * RecyclerView.NO_POSITION when the holder is not bound.
 */
package app.wrapper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Library name: RecyclerView.ViewHolder. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** getAbsoluteAdapterPosition */
    public final int adapterPosition() {
        return getAbsoluteAdapterPosition();
    }
}
