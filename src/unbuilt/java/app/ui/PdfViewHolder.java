package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wrapper.r1_2;

/**
 * The three views are null until DirectoryListAdapter.h assigns them.
 */
public final class PdfViewHolder extends r1_2 {
    public TextView dateView;
    public TextView headerView;
    public RelativeLayout wrapperView;

    public PdfViewHolder(View view) {
        super(view);
    }
}
