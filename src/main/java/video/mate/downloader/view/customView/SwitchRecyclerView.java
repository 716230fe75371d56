/*
 * Picks the layout manager when the list is built: on large and extra-large screens a grid whose
 * column count follows the measured width and a columnWidth attribute, elsewhere a single vertical
 * list. The constructor sets the manager once, and onMeasure only adjusts the grid's span count
 * afterwards.
 */
package video.mate.downloader.view.customView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConstants;

public class SwitchRecyclerView extends RecyclerView {
    public GridLayoutManager gridLayoutManager;
    public int columnWidth;

    public SwitchRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A value of -1 means no column width. It stays so on smaller screens or when the
        // attribute is absent, which keeps onMeasure from touching the grid manager.
        this.columnWidth = -1;
        String[] entries = AppConstants.entries;
        // Grid only on large and extra-large screens, a plain list otherwise
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            if (attributeSet != null) {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.columnWidth});
                this.columnWidth = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            }
            this.gridLayoutManager = new GridLayoutManager(getContext(), 1);
            this.setLayoutManager(this.gridLayoutManager);
            return;
        }
        this.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.columnWidth > 0) {
            // The span count is the number of whole columns that fit the measured width, never
            // below one: 1080 px with a 300 px column gives 3, while 250 px gives 0, which is
            // raised to 1.
            this.gridLayoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / this.columnWidth));
        }
    }
}
