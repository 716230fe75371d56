/*
 * Holds the views of one completed-download row in final public fields. The views are handed in by
 * the caller. Nothing here looks views up or inflates a layout, because the constructor only
 * stores each argument. Callers must pass the views in parameter order. Seven of the nine are
 * TextViews, so swapped arguments still compile and surface only as wrong text on screen.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of item_download_completed (the actionsLayout is checked, not kept). */
public final class ItemBinding {
    public final CardView root;
    public final TextView deleteButton;
    public final TextView fileNameText;
    public final TextView fileSizeText;
    public final TextView shareButton;
    public final ImageView thumbnailView;
    public final TextView videoDateText;
    public final TextView videoDurationText;
    public final TextView videoResolutionText;

    public ItemBinding(CardView root, TextView deleteButton, TextView fileNameText, TextView fileSizeText,
                       TextView shareButton, ImageView thumbnailView, TextView videoDateText,
                       TextView videoDurationText, TextView videoResolutionText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.shareButton = shareButton;
        this.thumbnailView = thumbnailView;
        this.videoDateText = videoDateText;
        this.videoDurationText = videoDurationText;
        this.videoResolutionText = videoResolutionText;
    }
}
