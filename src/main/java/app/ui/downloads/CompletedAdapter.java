/*
 * Shows completed downloads in a RecyclerView list. A list differ computes updates on a shared
 * background pool and feeds them to this adapter, and each bound row gets its name, size, date, a
 * Glide thumbnail or type icon, and three click listeners. For video rows, duration and resolution
 * come from the two path-keyed maps when both hold the file. Otherwise a mode-0 WorkerTask on the
 * adapter's own four-thread pool fills the maps and posts the text back through the main-thread
 * handler. A row animates in only when its position is beyond every position animated before.
 */
package app.ui.downloads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.ViewUtils;

import app.fileinfo.AppConfig;

import androidx.recyclerview.widget.AdapterListUpdateCallback;

import androidx.recyclerview.widget.AsyncDifferConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.binding.ItemBinding;

import downloads.CompletedDownloadsFragment;

import app.wrapper.AdapterBase;
import app.wrapper.ItemCallback;
import app.wrapper.ListDiffer;
import app.wrapper.ViewHolderBase;

import media.MediaFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import video.mate.downloader.R;

public final class CompletedAdapter extends AdapterBase {
    public final CompletedDownloadsFragment host;
    public final Context context;
    public final ListDiffer differ;
    /**
     * Duration text per absolute path, written by WorkerTask on a pool thread and read in
     * onBindViewHolder. A path counts as cached only when both this map and resolutions hold it.
     */
    public final HashMap<String, String> durations = new HashMap<>();
    public final HashMap<String, String> resolutions = new HashMap<>();
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    public int lastPosition = -1;
    /**
     * Main-looper handler that WorkerTask uses to move metadata results back onto the UI thread,
     * where the row's views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * At most four metadata extractions run at once; further bind requests wait in this pool's
     * queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    public CompletedAdapter(Context context, CompletedDownloadsFragment host) {
        DownloadDiffCallback diffCallback = new DownloadDiffCallback(1);
        Object empty = ListDiffer.EMPTY;
        // Applies the differ's computed insertions, removals, moves and changes to this adapter.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // Shared background executor for list diffing, created once
        synchronized (ItemCallback.LOCK) {
            // The null check sits inside the lock so two adapters built at the same moment can't
            // each create a pool; later adapters reuse the one stored here.
            if (ItemCallback.DIFF_EXECUTOR == null) {
                ItemCallback.DIFF_EXECUTOR = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = ItemCallback.DIFF_EXECUTOR;
        // Diffing of each new list runs on that shared pool rather than on the main thread.
        AsyncDifferConfig<Object> diffConfig = new AsyncDifferConfig.Builder<Object>(diffCallback).setBackgroundThreadExecutor(executor).build();
        this.differ = new ListDiffer(updateCallback, diffConfig);
        this.context = context;
        this.host = host;
    }

    public static String mimeType(File file) {
        String name = file.getName().toLowerCase();
        if (isVideo(file)) return "video/*";
        if (isAudio(file)) return "audio/*";
        if (isImage(file)) return "image/*";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "*/*";
    }

    /**
     * Checks are case-insensitive because the name is lowercased first, and only the final suffix
     * counts, so "a.mp3.part" is not audio.
     */
    public static boolean isAudio(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".m4a");
    }

    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
    }

    public static boolean isVideo(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".webm") || name.endsWith(".3gp");
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list, the same list onBindViewHolder indexes, so positions
        // stay in step with applied updates.
        return this.differ.currentList.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int i) {
        CompletedHolder completedHolder = (CompletedHolder) viewHolder;
        // Items in the differ's list are cast to MediaFile, and the row's File is rebuilt from the
        // stored path.
        MediaFile mediaFile = (MediaFile) this.differ.currentList.get(i);
        File file = new File(mediaFile.path);
        boolean isVideoFile = isVideo(file);
        ItemBinding itemBinding = completedHolder.binding;
        itemBinding.fileNameText.setText(file.getName());
        TextView sizeText = itemBinding.fileSizeText;
        int ignored = AppConfig.state;
        sizeText.setText(AppUtils.formatSize(file.length()));
        // SimpleDateFormat renders the modification time in the device's default locale and time
        // zone.
        itemBinding.videoDateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified())));
        TextView textView = itemBinding.videoDurationText;
        // 0 and 8 are View.VISIBLE and View.GONE, so the duration and resolution lines show only
        // for video rows.
        textView.setVisibility(isVideoFile ? 0 : 8);
        TextView textView2 = itemBinding.videoResolutionText;
        textView2.setVisibility(isVideoFile ? 0 : 8);
        // Text is reset before any lookup so that a recycled row never keeps showing the previous
        // file's duration or resolution.
        textView.setText("...");
        textView2.setText("");
        // The path tags record which file these views currently belong to. The mode-1 update
        // writes text only while the tag still equals the path it worked on, so a late result for
        // a row that was rebound elsewhere is dropped.
        textView.setTag(file.getAbsolutePath());
        textView2.setTag(file.getAbsolutePath());
        if (isVideoFile) {
            String absolutePath = file.getAbsolutePath();
            // The worker fills both maps together, so both are checked. A file whose extraction
            // failed is cached as "--:--" and "N/A" and is not retried.
            if (this.durations.containsKey(absolutePath) && this.resolutions.containsKey(absolutePath)) {
                textView.setText(this.durations.get(absolutePath));
                textView2.setText(this.resolutions.get(absolutePath));
            } else {
                // Packs the adapter, file, path and both views into WorkerTask's generic fields,
                // in the layout that its mode 0 casts back.
                executor.execute(new WorkerTask(this, file, absolutePath, textView, textView2, 0));
            }
        }
        String lowerCase = file.getName().toLowerCase();
        // Used directly for non-media files, and as the placeholder and error image for media;
        // unmatched extensions keep the generic placeholder.
        int iconRes = R.drawable.ic_file_placeholder;
        if (isVideo(file)) {
            iconRes = R.drawable.ic_video;
        } else if (isImage(file)) {
            iconRes = R.drawable.ic_doc_image;
        } else if (isAudio(file)) {
            iconRes = R.drawable.ic_audio;
        } else if (lowerCase.endsWith(".pdf")) {
            iconRes = R.drawable.ic_doc_pdf;
        } else if (lowerCase.endsWith(".apk")) {
            iconRes = R.drawable.ic_doc_apk_grid;
        } else if (lowerCase.endsWith(".zip") || lowerCase.endsWith(".rar")) {
            iconRes = R.drawable.ic_zip_box_white_36dp;
        }
        RequestManager glideRequestManager = Glide.with(this.context);
        ImageView imageView = itemBinding.thumbnailView;
        // Only videos and images get a thumbnail loaded from the file itself; every other type
        // shows the chosen icon resource.
        if (!isVideoFile && !isImage(file)) {
            glideRequestManager.load(Integer.valueOf(iconRes)).into(imageView);
        } else {
            Uri uriFromFile = Uri.fromFile(file);
            RequestBuilder<Drawable> loaded = glideRequestManager.load(uriFromFile);
            // AUTOMATIC lets Glide decide what to keep in its disk cache; the icon shows while
            // loading and when loading fails.
            RequestBuilder<Drawable> cached = loaded.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestBuilder<Drawable> options = cached.transition(DrawableTransitionOptions.withCrossFade());
            options.centerCrop().placeholder(iconRes).error(iconRes).into(imageView);
        }
        // Action codes for FileActionListener are 0 open, 1 share, 2 delete. Listeners are
        // replaced on every bind so a recycled row acts on its current file.
        imageView.setOnClickListener(new FileActionListener(this, file, 0));
        itemBinding.shareButton.setOnClickListener(new FileActionListener(this, file, 1));
        itemBinding.deleteButton.setOnClickListener(new FileActionListener(this, file, 2));
        View view = completedHolder.itemView;
        // Only positions beyond the highest one seen animate. For example, after positions 0
        // through 5 have slid in, scrolling back to 3 binds it without animation, while 6 still
        // slides in.
        if (i > this.lastPosition) {
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left);
            animationLoadAnimation.setDuration(300L);
            view.startAnimation(animationLoadAnimation);
            this.lastPosition = i;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_completed, viewGroup, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception at the end names exactly that view's resource.
        int missingId = R.id.actionsLayout;
        if (((LinearLayout) ViewUtils.d(viewInflate, R.id.actionsLayout)) != null) {
            missingId = R.id.deleteButton;
            TextView textView = (TextView) ViewUtils.d(viewInflate, R.id.deleteButton);
            if (textView != null) {
                missingId = R.id.fileNameText;
                TextView textView2 = (TextView) ViewUtils.d(viewInflate, R.id.fileNameText);
                if (textView2 != null) {
                    missingId = R.id.fileSizeText;
                    TextView textView3 = (TextView) ViewUtils.d(viewInflate, R.id.fileSizeText);
                    if (textView3 != null) {
                        missingId = R.id.shareButton;
                        TextView textView4 = (TextView) ViewUtils.d(viewInflate, R.id.shareButton);
                        if (textView4 != null) {
                            missingId = R.id.thumbnailView;
                            ImageView imageView = (ImageView) ViewUtils.d(viewInflate, R.id.thumbnailView);
                            if (imageView != null) {
                                missingId = R.id.videoDateText;
                                TextView textView5 = (TextView) ViewUtils.d(viewInflate, R.id.videoDateText);
                                if (textView5 != null) {
                                    missingId = R.id.videoDurationText;
                                    TextView textView6 = (TextView) ViewUtils.d(viewInflate, R.id.videoDurationText);
                                    if (textView6 != null) {
                                        missingId = R.id.videoResolutionText;
                                        TextView textView7 = (TextView) ViewUtils.d(viewInflate, R.id.videoResolutionText);
                                        if (textView7 != null) {
                                            // The root view is cast to CardView, so the layout's
                                            // root must be one.
                                            ItemBinding itemBinding = new ItemBinding((CardView) viewInflate, textView, textView2, textView3, textView4, imageView, textView5, textView6, textView7);
                                            CompletedHolder completedHolder = new CompletedHolder(viewInflate);
                                            completedHolder.binding = itemBinding;
                                            return completedHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
