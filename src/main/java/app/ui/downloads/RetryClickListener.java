/*
 * Retries a failed download on tap. It passes the row's download id to the adapter's onRetry, then
 * shows a short "Retry" notice in the paused colour.
 */
package app.ui.downloads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.AppToast;

import intrinsics.Checks;

import video.mate.downloader.R;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;

public final class RetryClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final FetchDownloadItem item;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        adapter.onRetry.invoke(item.getDownloadId());
        // The context comes from the retry button stored at construction, not from the clicked
        // view passed in.
        Context context = imageView.getContext();
        Checks.checkNotNullExpressionValue("getContext(...)", context);
        AppToast.show(context, "Retry", R.color.paused_color);
    }

    public RetryClickListener(DownloadListAdapter adapter, FetchDownloadItem item, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }
}
