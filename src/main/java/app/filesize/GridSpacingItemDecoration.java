/*
 * Adds even gaps around grid cells: each column gets a share of the spacing so that neighbouring
 * cells add up to one spacing, and only the first row gets a top gap.
 */
package app.filesize;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.ViewHolderBase;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ViewHolderBase holder = (ViewHolderBase) recyclerView.getChildViewHolder(view);
        int position = holder != null ? holder.adapterPosition() : -1;
        int i = this.spanCount;
        int column = position % i;
        int i3 = this.spacing;
        // With spanCount 3 and spacing 8, the columns get left/right offsets of 8/2, 6/5 and 3/8,
        // so every inner gap comes to 8.
        rect.left = i3 - ((column * i3) / i);
        rect.right = ((column + 1) * i3) / i;
        if (position < i) {
            rect.top = i3;
        }
        rect.bottom = i3;
    }
}
