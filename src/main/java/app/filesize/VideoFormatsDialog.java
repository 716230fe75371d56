/*
 * Shows a bottom sheet that lists the downloadable formats of one video in a grid, with a
 * thumbnail, a title, and close and download buttons. The constructor inflates the layout,
 * resolves every required view or throws, opens the sheet fully expanded and sizes the grid to the
 * screen. bindVideoInfo then loads the thumbnail, sets the title, installs a new FormatAdapter and
 * attaches ActionClickListener to both buttons. Those listeners later read adapter, selection and
 * context from this dialog, so the buttons do nothing before bindVideoInfo runs.
 */
package app.filesize;

import app.dispatch2.FormatCallback;
import app.fetch.RequestBuilder;
import app.player.track.FormatAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.measurement.ViewUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import video.mate.downloader.R;

public final class VideoFormatsDialog extends BottomSheetDialog {
    /**
     * Created afresh on every bindVideoInfo call, and null before the first one.
     */
    public FormatAdapter adapter;
    public final FormatsSheetBinding binding;
    public final Context context;
    /**
     * Not assigned in this class. While it is null, the download button only shows a prompt and
     * the close button skips playback.
     */
    public FormatCallback selection;

    public VideoFormatsDialog(Context context) {
        super(context);
        this.context = context;
        View inflate = getLayoutInflater().inflate(R.layout.bottom_sheet_video_formats, null, false);
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = R.id.btn_close;
        MaterialButton closeButton = (MaterialButton) ViewUtils.d(inflate, R.id.btn_close);
        if (closeButton != null) {
            i = R.id.btn_download;
            MaterialButton downloadButton = (MaterialButton) ViewUtils.d(inflate, R.id.btn_download);
            if (downloadButton != null) {
                i = R.id.buttonLayout;
                LinearLayout linearLayout = (LinearLayout) ViewUtils.d(inflate, R.id.buttonLayout);
                if (linearLayout != null) {
                    i = R.id.header_section;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.d(inflate, R.id.header_section);
                    if (constraintLayout != null) {
                        i = R.id.thumbnailCard;
                        MaterialCardView materialCardView = (MaterialCardView) ViewUtils.d(inflate, R.id.thumbnailCard);
                        if (materialCardView != null) {
                            i = R.id.video_formats_list;
                            RecyclerView recyclerView = (RecyclerView) ViewUtils.d(inflate, R.id.video_formats_list);
                            if (recyclerView != null) {
                                i = R.id.video_thumbnail;
                                ImageView imageView = (ImageView) ViewUtils.d(inflate, R.id.video_thumbnail);
                                if (imageView != null) {
                                    i = R.id.video_title;
                                    TextView textView = (TextView) ViewUtils.d(inflate, R.id.video_title);
                                    if (textView != null) {
                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        this.binding = new FormatsSheetBinding(root, closeButton, downloadButton, recyclerView, imageView, textView);
                                        setContentView(root);
                                        // State 3 is expanded. With skipCollapsed set, dragging
                                        // the sheet down hides it instead of stopping at the
                                        // half-screen peek height.
                                        getBehavior().setState(3);
                                        getBehavior().setSkipCollapsed(true);
                                        getBehavior().setFitToContents(true);
                                        getBehavior().setPeekHeight(getContext().getResources().getDisplayMetrics().heightPixels / 2);
                                        // One column per 120dp of screen width, at least two.
                                        int max = Math.max(2, getContext().getResources().getDisplayMetrics().widthPixels / ((int) (getContext().getResources().getDisplayMetrics().density * 120.0f)));
                                        getContext();
                                        // For example, a 1080 px width at density 3 makes 120dp
                                        // equal 360 px, giving 3 columns; a 600 px width would
                                        // give 1, which is raised to 2.
                                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), max));
                                        // The decoration gets the same column count as the layout
                                        // manager, so its column math lines up; the spacing is
                                        // 8dp, which is 24 px at density 3.
                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(max, (int) (getContext().getResources().getDisplayMetrics().density * 8.0f)));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void bindVideoInfo(String thumbnailUrl, String title, List formats) {
        // An empty URL leaves the thumbnail untouched; thumbnailUrl itself must be non-null, or
        // isEmpty throws.
        if (!thumbnailUrl.isEmpty()) {
            RequestManager manager = Glide.with(this.context);
            manager.load(thumbnailUrl).into((ImageView) this.binding.thumbnail);
        }
        ((TextView) this.binding.title).setText(title);
        this.adapter = new FormatAdapter(this.context, formats);
        ((RecyclerView) this.binding.formatsList).setAdapter(this.adapter);
        ((MaterialButton) this.binding.closeButton).setOnClickListener(new ActionClickListener(this, 0));
        ((MaterialButton) this.binding.downloadButton).setOnClickListener(new ActionClickListener(this, 1));
    }
}
