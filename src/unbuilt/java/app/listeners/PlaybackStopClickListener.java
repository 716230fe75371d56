/*
 * Handles a button in the stop-playback dialog: kind 0 only shows a toast and leaves
 * PlaybackService untouched, while any other kind stops PlaybackService. Both paths finish the
 * activity and then dismiss the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import video.mate.downloader.videomate.services.PlaybackService;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

public final class PlaybackStopClickListener implements View.OnClickListener {
   public final int kind;
   public final MediaPlayerActivity activity;
   public final AlertDialog dialog;

   public PlaybackStopClickListener(MediaPlayerActivity activity, AlertDialog dialog, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Intent intent;
      int flags;
      if (kind != 0) {
         flags = MediaPlayerActivity.DEFAULT_FLAGS;
         // The intent names PlaybackService explicitly, and stopService is called the same way on
         // every SDK level.
         intent = new Intent(activity, PlaybackService.class);
         if (Build.VERSION.SDK_INT >= 26) {
            activity.stopService(intent);
         } else {
            activity.stopService(intent);
         }

         activity.finish();
         dialog.dismiss();
      } else {
         flags = MediaPlayerActivity.DEFAULT_FLAGS;
         Toast.makeText(activity, "Continuing playback in background", Toast.LENGTH_SHORT).show();
         activity.finish();
         dialog.dismiss();
      }

   }
}
