package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wrapper.ViewHolderBase;

/**
 * The three views are null until DirectoryListAdapter.h assigns them.
 */
public final class PdfViewHolder extends ViewHolderBase {
    public TextView dateView;
    public TextView headerView;
    public RelativeLayout wrapperView;

    public PdfViewHolder(View view) {
        super(view);
    }
}
