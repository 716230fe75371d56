package wrapper;

import androidx.recyclerview.widget.RecyclerView;

/** Library name: RecyclerView.LayoutParams. */
public final class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
