/*
 * Handles a dialog click for one of three actions chosen by kind, reading its inputs from three
 * untyped slots whose types depend on kind: 0 applies a playback speed on a MediaPlayerActivity, 1
 * enqueues a DownloadManager request, and any other value answers an HTTP auth request from two
 * text fields. A slot of the wrong type throws ClassCastException in the cast.
 */
package app.listeners;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;
import android.widget.Toast;

import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public DialogActionListener(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
      case 0: {
         MediaPlayerActivity activity = (MediaPlayerActivity) this.first;
         // speeds and speedLabels are read at the same index, so they must be parallel arrays at
         // least as long as the dialog's item list; the toast still shows when player is null.
         float[] speeds = (float[]) this.second;
         String[] speedLabels = (String[]) this.third;
         y3.y_2 player = activity.player;
         if (player != null) {
            player.c(speeds[which]);
         }
         Toast.makeText(activity, "Speed: " + speedLabels[which], Toast.LENGTH_SHORT).show();
         dialog.dismiss();
         return;
      }
      case 1: {
         Activity activity = (Activity) this.first;
         DownloadManager.Request request = (DownloadManager.Request) this.second;
         String fileName = (String) this.third;
         try {
            ((DownloadManager) activity.getSystemService("download")).enqueue(request);
         } catch (IllegalArgumentException e) {
            Toast.makeText(activity, R.string.only_http, Toast.LENGTH_SHORT).show();
         } catch (SecurityException e) {
            Toast.makeText(activity, R.string.cannot_download_loc, Toast.LENGTH_SHORT).show();
         }

         // This runs after the try whether enqueue succeeded or one of the two caught exceptions
         // was shown; only file names starting with ".hosts.txt" skip the toast.
         if (!fileName.startsWith(".hosts.txt")) {
            Toast.makeText(activity, activity.getString(R.string.starting_download) + " " + fileName, Toast.LENGTH_SHORT).show();
         }
         return;
      }
      default: {
         HttpAuthHandler handler = (HttpAuthHandler) this.first;
         EditText userField = (EditText) this.second;
         EditText passwordField = (EditText) this.third;
         // Both fields are trimmed, so leading or trailing spaces never reach proceed.
         handler.proceed(userField.getText().toString().trim(), passwordField.getText().toString().trim());
         return;
      }
      }
   }
}
