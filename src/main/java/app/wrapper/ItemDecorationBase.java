package app.wrapper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Library name: RecyclerView.ItemDecoration, whose getItemOffsets here takes no State. */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsets(outRect, view, parent);
    }
}
