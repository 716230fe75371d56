/*
 * Shows downloads in a RecyclerView, diffing each new list on a background pool and binding every
 * row to its progress, state colour, thumbnail and action buttons. Button taps call back through
 * the four id callbacks given at construction, using the listener classes of this package. The
 * context used for colouring is captured in onCreateViewHolder, so binding depends on RecyclerView
 * having created a holder first.
 */
package app.ui.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.ViewUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.dispatch.UnreachableBranchException;

import app.wrapper.AdapterBase;
import app.wrapper.ItemCallback;
import app.wrapper.ListChangeListener;
import app.wrapper.ListDiffer;
import app.wrapper.ViewHolderBase;

import androidx.recyclerview.widget.AdapterListUpdateCallback;

import screens.DownloadIdAction;

import intrinsics.Checks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import views.TaskQueue;

import video.mate.downloader.R;
import video.mate.downloader.videomate.downloads.downloader.DownloadState;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;

import androidx.recyclerview.widget.AsyncDifferConfig;

public final class DownloadListAdapter extends AdapterBase {
    /**
     * Set on each onCreateViewHolder from the parent view and read during binding. A null value at
     * bind time throws an uninitialized-property exception.
     */
    public Context context;
    /**
     * Holds the current list, which getItemCount and onBindViewHolder both read through
     * currentList.
     */
    public final ListDiffer differ;
    /**
     * Each of these callbacks receives a download id and is invoked from a click or dialog
     * listener on the UI thread.
     */
    public final DownloadIdAction onPause;
    public final DownloadIdAction onResume;
    public final DownloadIdAction onCancel;
    public final DownloadIdAction onRetry;

    public DownloadListAdapter(DownloadIdAction onPause, DownloadIdAction onResume, DownloadIdAction onCancel, DownloadIdAction onRetry) {
        DownloadDiffCallback callback = new DownloadDiffCallback(0);
        ListChangeListener watcher = new ListChangeListener(this);
        Object handler = ListDiffer.EMPTY;
        // Diff results reach this adapter as insert, remove, move and change notifications.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        ExecutorService executor = null;
        // The diff executor is shared and created lazily on first use.
        synchronized (ItemCallback.LOCK) {
            ExecutorService executorService = ItemCallback.DIFF_EXECUTOR;
            if (executorService == null) {
                executorService = Executors.newFixedThreadPool(2);
                ItemCallback.DIFF_EXECUTOR = executorService;
            }
            executor = executorService;
        }
        AsyncDifferConfig<Object> kd = new AsyncDifferConfig.Builder<Object>(callback).setBackgroundThreadExecutor(executor).build();

        differ = new ListDiffer(updateCallback, kd);
        // The watcher, bound to this adapter, joins the differ's listeners.
        differ.listeners.add(watcher);

        this.onPause = onPause;
        this.onResume = onResume;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
    }

    /**
     * Colours a text view by download state. Cancelled and Failed share the error colour, Merging
     * uses the progress tint, and Unknown is black. A state outside these nine subtypes throws
     * UnreachableBranchException, so a new DownloadState subtype needs a branch here.
     */
    public static void applyStateColor(Context context, TextView view, DownloadState state) {
        // A null state fails this check at once instead of reaching the exception at the end.
        Checks.checkNotNullParameter("downloadState", state);
        int i2;
        if (state instanceof DownloadState.Unknown) {
            i2 = R.color.black;
        } else if (state instanceof DownloadState.Queued) {
            i2 = R.color.queued_color;
        } else if (state instanceof DownloadState.Downloading) {
            i2 = R.color.downloading_color;
        } else if (state instanceof DownloadState.Paused) {
            i2 = R.color.paused_color;
        } else if (state instanceof DownloadState.Completed) {
            i2 = R.color.success_color;
        } else if (state instanceof DownloadState.Cancelled) {
            i2 = R.color.error_color;
        } else if (state instanceof DownloadState.WaitingForNetwork) {
            i2 = R.color.waiting_network_color;
        } else if (state instanceof DownloadState.Merging) {
            i2 = R.color.progress_tint;
        } else if (state instanceof DownloadState.Failed) {
            i2 = R.color.error_color;
        } else {
            throw new UnreachableBranchException();
        }
        view.setTextColor(context.getColor(i2));
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows.
        return differ.currentList.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int i) {
        DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
        // The row is read from the same currentList the row count came from.
        FetchDownloadItem item = (FetchDownloadItem) differ.currentList.get(i);
        Checks.checkNotNull(item);
        TaskQueue binding = downloadHolder.binding;
        DownloadListAdapter adapter = downloadHolder.adapter;
        TextView fileNameText = (TextView) binding.fileNameText;
        ImageView retryButton = (ImageView) binding.retryButton;
        ImageButton pauseResumeButton = (ImageButton) binding.pauseResumeButton;
        ShapeableImageView thumbnailImage = (ShapeableImageView) binding.thumbnailImage;
        TextView speedText = (TextView) binding.speedText;
        fileNameText.setText(item.getFileName());
        ((LinearProgressIndicator) binding.progressIndicator).setProgress(item.getProgress().getPercentage());
        String format = AppUtils.formatSize(item.getProgress().getBytesDownloaded());
        String format2 = AppUtils.formatSize(item.getProgress().getTotalBytes());
        TextView progressText = (TextView) binding.progressText;
        // Only the Downloading state shows sizes: at 24 percent the text reads "<downloaded> /
        // <total> (24%)". Any other state shows its own string form.
        progressText.setText(Checks.areEqual(item.getProgress().getState(), DownloadState.Downloading.INSTANCE) ?
                format + " / " + format2 + " (" + item.getProgress().getPercentage() + "%)" : String.valueOf(item.getProgress().getState()));
        Context context2 = adapter.context;
        // The context comes from the holder's adapter and stays null until onCreateViewHolder has
        // run.
        if (context2 == null) {
            Checks.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        applyStateColor(context2, progressText, item.getProgress().getState());
        Context context3 = adapter.context;
        if (context3 == null) {
            Checks.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // The speed line gets the Merging colour in every case, whatever the row's state.
        applyStateColor(context3, speedText, DownloadState.Merging.INSTANCE);

        // The ETA is cast to int before formatting, so values beyond the int range wrap.
        speedText.setText(AppUtils.formatSize(item.getProgress().getSpeed()) + "/s  •  " + AppUtils.formatEta((int) item.getProgress().getEta()));
        String thumbnailUrl = item.getThumbnailUrl();
        // With no thumbnail URL, a pending load is cleared and the row shows the placeholder.
        if (thumbnailUrl != null) {
            com.bumptech.glide.Glide.with(thumbnailImage).load(thumbnailUrl).placeholder(R.drawable.ic_file_placeholder).error(R.drawable.ic_error).into(thumbnailImage);
        } else {
            com.bumptech.glide.Glide.with(thumbnailImage).clear(thumbnailImage);
            thumbnailImage.setImageResource(R.drawable.ic_file_placeholder);
        }

        DownloadState state2 = item.getProgress().getState();
        // Listeners are set again on every bind because holders are recycled. Downloading shows
        // pause (kind 0), Paused shows resume (kind 1), Failed shows retry, and every other state
        // hides both. INVISIBLE keeps the buttons' layout space.
        if (state2 instanceof DownloadState.Downloading) {
            pauseResumeButton.setVisibility(View.VISIBLE);
            pauseResumeButton.setImageResource(R.drawable.ic_pause);
            pauseResumeButton.setOnClickListener(new DownloadActionClickListener(adapter, item, 0));
            retryButton.setVisibility(View.INVISIBLE);
        } else if (state2 instanceof DownloadState.Paused) {
            pauseResumeButton.setVisibility(View.VISIBLE);
            pauseResumeButton.setImageResource(R.drawable.baseline_downloading);
            pauseResumeButton.setOnClickListener(new DownloadActionClickListener(adapter, item, 1));
            retryButton.setVisibility(View.INVISIBLE);
        } else if (state2 instanceof DownloadState.Failed) {
            pauseResumeButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setImageResource(R.drawable.ic_retry);
            retryButton.setOnClickListener(new RetryClickListener(adapter, item, retryButton));
        } else if (state2 instanceof DownloadState.Completed) {
            pauseResumeButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
        } else {
            pauseResumeButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
        }

        ImageView cancelButton = ((ImageView) binding.cancelButton);
        // The cancel button is rebound on every bind and opens a confirmation
        // (DispatchingClickListener kind 0) rather than cancelling at once.
        cancelButton.setOnClickListener(new DispatchingClickListener(0, downloadHolder, item));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        Checks.checkNotNullExpressionValue("getContext(...)", context);
        // Each new holder overwrites the stored context with its parent's, and binding later uses
        // that context for colours.
        this.context = context;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download, viewGroup, false);
        // i2 tracks the id being looked up, so after a failed lookup it names the first missing
        // view.
        int i2 = R.id.cancelButton;
        ImageView cancelButton = (ImageView) ViewUtils.d(inflateView, R.id.cancelButton);
        if (cancelButton != null) {
          i2 = R.id.downloadProgress;
          LinearProgressIndicator downloadProgress = (LinearProgressIndicator) ViewUtils.d(inflateView, R.id.downloadProgress);
          if (downloadProgress != null) {
            i2 = R.id.fileNameText;
            TextView fileNameText = (TextView) ViewUtils.d(inflateView, R.id.fileNameText);
            if (fileNameText != null) {
              i2 = R.id.layoutButtons;
              LinearLayout layoutButtons = (LinearLayout) ViewUtils.d(inflateView, R.id.layoutButtons);
              if (layoutButtons != null) {
                i2 = R.id.pauseResumeButton;
                ImageButton pauseResumeButton = (ImageButton) ViewUtils.d(inflateView, R.id.pauseResumeButton);
                if (pauseResumeButton != null) {
                  i2 = R.id.progressText;
                  TextView progressText = (TextView) ViewUtils.d(inflateView, R.id.progressText);
                  if (progressText != null) {
                    i2 = R.id.progresslayout;
                    LinearLayout progresslayout = (LinearLayout) ViewUtils.d(inflateView, R.id.progresslayout);
                    if (progresslayout != null) {
                      i2 = R.id.retryButton;
                      ImageView retryButton = (ImageView) ViewUtils.d(inflateView, R.id.retryButton);
                      if (retryButton != null) {
                        i2 = R.id.speedText;
                        TextView speedText = (TextView) ViewUtils.d(inflateView, R.id.speedText);
                        if (speedText != null) {
                          i2 = R.id.thumbnailImage;
                          ShapeableImageView thumbnailImage = (ShapeableImageView) ViewUtils.d(inflateView, R.id.thumbnailImage);
                          if (thumbnailImage != null) {
                            // The inflated root must be a CardView, since the holder and the
                            // dialog code cast it back to that type.
                            TaskQueue binding = new TaskQueue((CardView) inflateView, cancelButton, downloadProgress, fileNameText, pauseResumeButton, progressText, retryButton, speedText, thumbnailImage);
                            return new DownloadViewHolder(this, binding);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached only when a lookup came back null. For example, a layout without speedText
        // throws with that id's resource name.
        String resourceName = inflateView.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
