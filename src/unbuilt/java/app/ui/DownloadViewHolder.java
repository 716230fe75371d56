/*
 * Holds the views of one download row. The constructor only passes the row view to ViewHolderBase,
 * so every view field starts null and has to be assigned before it is read.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.wrapper.ViewHolderBase;

public final class DownloadViewHolder extends ViewHolderBase {
    public AppCompatImageView thumbnailView;
    public AppCompatImageView statusIconView;
    public TextView nameView;
    public ProgressBar progressBar;
    public TextView sizeView;
    public AppCompatImageView actionIconView;
    public TextView timeView;
    public TextView speedView;
    public LinearLayout container;

    public DownloadViewHolder(View view) {
        super(view);
    }
}
