/*
 * Holds one cell of the format grid. The constructor finds the progress bar and the resolution and
 * size text views, wraps them in a LockedMap binding, and throws if any of them is absent.
 * bindDetails and hideProgress then update that binding, and getKey exposes the adapter position.
 */
package app.filesize;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.ViewUtils;

import app.wrapper.ViewHolderBase;

import views.LockedMap;

import video.mate.downloader.R;

public final class FormatViewHolder extends ViewHolderBase {
    public final LockedMap binding;
    public boolean highlighted = false;

    public FormatViewHolder(View view) {
        super(view);
        // i always holds the id currently being looked up, so the exception names the first view
        // that came back null.
        int i = R.id.progressBar2;
        ProgressBar progressBar = (ProgressBar) ViewUtils.d(view, R.id.progressBar2);
        if (progressBar != null) {
            i = R.id.video_resolution;
            TextView textView = (TextView) ViewUtils.d(view, R.id.video_resolution);
            if (textView != null) {
                i = R.id.video_size;
                TextView textView2 = (TextView) ViewUtils.d(view, R.id.video_size);
                if (textView2 != null) {
                    this.binding = new LockedMap(progressBar, textView, textView2, 2);
                    // highlighted is still false at this point, so every new holder starts with no
                    // background.
                    if (this.highlighted) {
                        view.setBackground(view.getContext().getDrawable(R.drawable.shape_background));
                        return;
                    } else {
                        view.setBackground(null);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final void bindDetails(String resolution, String size) {
        LockedMap lockedMap = this.binding;
        ((TextView) lockedMap.resolutionText).setText(resolution);
        ((TextView) lockedMap.sizeText).setText(size);
    }

    /** The cell's position, the selection key. */
    public final int getKey() {
        return adapterPosition();
    }

    /**
     * GONE also removes the bar's layout space, not just its drawing.
     */
    public final void hideProgress() {
        ((ProgressBar) this.binding.progressBar).setVisibility(View.GONE);
    }
}
