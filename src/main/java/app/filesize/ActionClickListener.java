/*
 * Handles clicks on the two buttons of VideoFormatsDialog, reading the dialog's adapter selection,
 * its FormatCallback and its context at click time. Kind 0 opens MediaPlayerActivity on the
 * selected format's URL and always dismisses the sheet. Any other kind logs a select_item event,
 * builds a target path in the download directory and launches a DownloadJob coroutine in the
 * owner's lifecycle scope, with the owner taken from the callback and cast according to its kind.
 * The dialog's bindVideoInfo must have run first, because it creates the adapter that both
 * branches dereference.
 */
package app.filesize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.AppUtils;

import java.io.File;
import java.util.List;

import app.dispatch2.FormatCallback;
import app.listeners.DownloadJob;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import zaltelix.ZalteLixHelper;

import video.mate.downloader.videomate.ui.activities.MainActivity;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set by the dialog: 0 for its close button and 1 for its download button; every value other
     * than 0 takes the download path.
     */
    public final int kind;
    public final VideoFormatsDialog dialog;

    public ActionClickListener(VideoFormatsDialog videoFormatsDialog, int i) {
        this.kind = i;
        this.dialog = videoFormatsDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        VideoFormatsDialog videoFormatsDialog = this.dialog;
        switch (i) {
            case 0: {
                Context context = videoFormatsDialog.context;
                // Continues only with a non-null context that is either not an Activity or an
                // Activity that is not finishing; otherwise it shows a toast, and the sheet is
                // still dismissed afterwards.
                if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                    VideoFormat selected = videoFormatsDialog.adapter.selectedFormat();
                    // Playback needs both a selected format and a non-null callback; the player
                    // receives the format's URL and the shared static title as extras.
                    if (selected != null && videoFormatsDialog.selection != null) {
                        Intent intent = new Intent(context, MediaPlayerActivity.class);
                        intent.putExtra("media_path", selected.url);
                        intent.putExtra("media_title", VideoFormat.title);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "File is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Context is invalid or activity is finishing", Toast.LENGTH_SHORT).show();
                }
                videoFormatsDialog.dismiss();
                return;
            }
            default: {
                VideoFormat format = videoFormatsDialog.adapter.selectedFormat();
                // The download runs only when a format is selected and the callback is set;
                // failing either check falls through to the toast below and leaves the sheet open.
                if (format != null) {
                    FormatCallback selection = videoFormatsDialog.selection;
                    if (selection != null) {
                        VideoFormat current = videoFormatsDialog.adapter.selectedFormat();
                        if (current != null && !current.format.equals("none")) {
                            current.videoCodec.equals("none");
                        }
                        int i2 = selection.kind;
                        String audioCodec = format.audioCodec;
                        List items = (List) selection.items;
                        Bundle bundle = new Bundle();
                        // A format counts as audio only when its video codec is "none" and its
                        // audio codec is not, so videoCodec "none" with audioCodec "opus" logs
                        // content_type audio; every other combination logs video.
                        boolean audioOnly = format.videoCodec.equals("none") && !audioCodec.equals("none");
                        String extension = format.ext;
                        int height = format.height;
                        bundle.putString("content_type", audioOnly ? "audio" : "video");
                        bundle.putLong("quality_height", height);
                        bundle.putString("extension", extension);
                        AppUtils.logEvent("select_item", bundle);
                        // Selection kind 7 means the owner is a MainActivity. Otherwise it is a
                        // ZalteLixHelper.
                        if (i2 == 7) {
                            MainActivity activity = (MainActivity) selection.owner;
                            Uri uri = Uri.parse(format.url);
                            new MediaUriRequest(activity, uri);
                            String baseName = MainActivity.sanitizeFileName(VideoFormat.title, format);
                            String absolutePath;
                            // An audio codec of "none" marks a video-only stream, which is saved
                            // as mp4 with an underscore: base "clip" at height 720 gives
                            // clip_720p.mp4. Otherwise the format's own extension is used without
                            // the underscore, so ext webm gives clip720p.webm.
                            if (audioCodec.equals("none")) {
                                File dir = com.bumptech.glide.AppStatics.downloadDir();
                                absolutePath = new File(dir, baseName + "_" + height + "p.mp4").getAbsolutePath();
                            } else {
                                File dir = com.bumptech.glide.AppStatics.downloadDir();
                                absolutePath = new File(dir, baseName + height + "p." + extension).getAbsolutePath();
                            }
                            // Launched on the main dispatcher in the activity's lifecycle scope,
                            // so the job is cancelled when that lifecycle is destroyed.
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                    new DownloadJob(activity, format, items, absolutePath, baseName, null, 0));
                        } else {
                            ZalteLixHelper helper = (ZalteLixHelper) selection.owner;
                            Uri.parse(format.url);
                            String baseName = ZalteLixHelper.buildFileName(VideoFormat.title, format);
                            String absolutePath;
                            // Same naming rule as the MainActivity branch, but the base name comes
                            // from the helper's buildFileName.
                            if (audioCodec.equals("none")) {
                                File dir = com.bumptech.glide.AppStatics.downloadDir();
                                absolutePath = new File(dir, baseName + "_" + height + "p.mp4").getAbsolutePath();
                            } else {
                                File dir = com.bumptech.glide.AppStatics.downloadDir();
                                absolutePath = new File(dir, baseName + height + "p." + extension).getAbsolutePath();
                            }
                            // The helper's owner must be a LifecycleOwner, or this cast throws.
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) helper.getOwner());
                            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                    new DownloadJob(helper, format, items, absolutePath, baseName, null, 2));
                        }
                        // Reached only after a download has been launched.
                        videoFormatsDialog.dismiss();
                        return;
                    }
                }
                Toast.makeText(videoFormatsDialog.context, "Please select a format first", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
