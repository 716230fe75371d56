/*
 * Immutable holder of one download row's views: the CardView root plus its buttons, texts,
 * progress bar and thumbnail. All are public final fields set once by the constructor, so code
 * reads them directly instead of looking each view up again.
 */
package views;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of item_download (one download row). */
public final class TaskQueue {
    public final CardView root;
    public final ImageView cancelButton;
    public final LinearProgressIndicator progressIndicator;
    public final TextView fileNameText;
    public final ImageButton pauseResumeButton;
    public final TextView progressText;
    public final ImageView retryButton;
    public final TextView speedText;
    public final ShapeableImageView thumbnailImage;

    /**
     * Arguments come in a fixed order that must match these fields; the third, named
     * downloadProgress, is the one stored as progressIndicator, so call sites pass the progress
     * bar there.
     */
    public TaskQueue(CardView root, ImageView cancelButton, LinearProgressIndicator downloadProgress, TextView fileNameText,
            ImageButton pauseResumeButton, TextView progressText, ImageView retryButton, TextView speedText,
            ShapeableImageView thumbnailImage) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.progressIndicator = downloadProgress;
        this.fileNameText = fileNameText;
        this.pauseResumeButton = pauseResumeButton;
        this.progressText = progressText;
        this.retryButton = retryButton;
        this.speedText = speedText;
        this.thumbnailImage = thumbnailImage;
    }
}
