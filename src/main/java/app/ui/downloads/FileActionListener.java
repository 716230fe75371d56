/*
 * Handles a completed-download row's click actions, choosing behavior from the action code fixed
 * at construction. Code 0 opens the file, 1 shares it, and 2 or any other value shows a delete
 * confirmation dialog. Opening non-media files and sharing both expose the file as a FileProvider
 * content URI under the app's package name plus ".provider". When building or launching either
 * intent throws, a toast is shown instead.
 */
package app.ui.downloads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.AppUtils;

import app.fileinfo.AppConfig;
import downloads.CompletedDownloadsFragment;
import androidx.appcompat.app.AlertDialog;

import java.io.File;

import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

public final class FileActionListener implements View.OnClickListener {
    public final int action;
    public final File file;
    public final CompletedAdapter adapter;

    public FileActionListener(CompletedAdapter adapter, File file, int action) {
        this.adapter = adapter;
        this.file = file;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context = this.adapter.context;
                // Audio and video go to the in-app player, which receives the absolute path rather
                // than a content URI; a file that no longer exists only produces a toast.
                if (CompletedAdapter.isVideo(this.file) || CompletedAdapter.isAudio(this.file)) {
                    if (!this.file.exists()) {
                        Toast.makeText(context, "File not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int ignored = AppConfig.state;
                    AppUtils.logEvent("play video", new Bundle());
                    Intent intent = new Intent(context, MediaPlayerActivity.class);
                    intent.putExtra("media_path", this.file.getAbsolutePath());
                    context.startActivity(intent);
                    return;
                }
                try {
                    int ignored = AppConfig.state;
                    AppUtils.logEvent("open file", new Bundle());
                    Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    // getUriForFile throws for paths outside the provider's configured roots, and
                    // startActivity throws when no app handles the type; the catch turns both into
                    // the same toast.
                    openIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.file), CompletedAdapter.mimeType(this.file));
                    // FLAG_ACTIVITY_NEW_TASK, since the context is not required to be an Activity;
                    // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
                    openIntent.addFlags(268435456 | 1);
                    context.startActivity(openIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, "No app found to open this file", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                CompletedDownloadsFragment f = this.adapter.host;
                try {
                    Uri uri = FileProvider.getUriForFile(f.requireContext(), f.requireContext().getPackageName() + ".provider", this.file);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // The share type comes from the fragment's own getMimeType, not from
                    // CompletedAdapter.mimeType.
                    shareIntent.setType(CompletedDownloadsFragment.getMimeType(this.file));
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Grants the receiving app read access to the content URI.
                    shareIntent.addFlags(1);
                    Intent chooser = Intent.createChooser(shareIntent, f.getString(R.string.share_via));
                    f.startActivity(chooser, null);
                    return;
                } catch (Exception e) {
                    Toast.makeText(f.requireContext(), "Sharing failed", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Every code other than 0 and 1 lands here, so an unknown action also shows the delete
            // dialog.
            default:
                CompletedDownloadsFragment fragment = this.adapter.host;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), 0);
                builder.setTitle(R.string.delete);
                builder.setMessage(R.string.delete_confirmation);
                // Only a positive button is set, so dismissing the dialog any other way does
                // nothing. The button passes code 2, the fragment and the file to
                // DialogClickListener.
                builder.setPositiveButton(R.string.delete, new DialogClickListener(2, fragment, this.file)).create().show();
                return;
        }
    }
}
