/*
 * Applies a track choice from the dialogs built in MediaMenuClickListener: kind 0 handles
 * subtitles and any other kind audio. The clicked row indexes the shared tracks and labels lists,
 * where row 0 holds null and means off or automatic. Other rows find the equal format among the
 * player's groups of the matching type and add an override for it; the edited parameters are then
 * passed to player.J0 and the chosen label is shown in a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;

import t1.TrackGroupData;
import t1.TrackOverrideData;
import t1.ParametersBuilder;
import t1.TracksGroupData;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TrackSelectClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final MediaPlayerActivity activity;
   public final ArrayList tracks;
   public final ArrayList labels;

   public TrackSelectClickListener(MediaPlayerActivity activity, ArrayList tracks, ArrayList labels, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.tracks = tracks;
      this.labels = labels;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
      case 0: {
         MediaPlayerActivity activity = this.activity;
         y3.y_2 player = activity.player;
         if (player != null) {
            // The builder is derived from player.z0(), the same object MediaMenuClickListener read
            // overrides from, so the new parameters build on what the dialog showed.
            ParametersBuilder builder = player.z0().a();
            if (which == 0) {
               // Track type 3 is text: clear overrides and disable subtitles
               builder.d(3);
               builder.l(3, true);
            } else {
               // Picking a track sets to false the flag that the Off branch sets to true, so
               // choosing a track after Off reverses it.
               builder.l(3, false);
               t1.q_2 format = (t1.q_2) this.tracks.get(which);
               y3.y_2 currentPlayer = activity.player;
               Intrinsics.checkNotNull(currentPlayer);
               g9.a_2 groups = currentPlayer.g0().a.listIterator(0);
               Intrinsics.checkNotNullExpressionValue(groups, "iterator(...)");
               while (groups.hasNext()) {
                  TrackGroupData group = ((TracksGroupData) groups.next()).b;
                  if (group.c == 3) {
                     int count = group.a;
                     for (int i = 0; i < count; i++) {
                        // Formats are matched with equals; break leaves only the inner loop, so
                        // each further text group holding an equal format gets its own override
                        // too.
                        if (Intrinsics.areEqual(group.d[i], format)) {
                           builder.h(new TrackOverrideData(group, i));
                           break;
                        }
                     }
                  }
               }
            }
            y3.y_2 updatedPlayer = activity.player;
            Intrinsics.checkNotNull(updatedPlayer);
            updatedPlayer.J0(builder.b());
            Toast.makeText(activity, "Subtitles: " + this.labels.get(which), Toast.LENGTH_SHORT).show();
         }
         // The dialog closes even when the player is null and nothing was applied.
         dialog.dismiss();
         return;
      }
      default: {
         MediaPlayerActivity activity = this.activity;
         y3.y_2 player = activity.player;
         if (player != null) {
            ParametersBuilder builder = player.z0().a();
            if (which == 0) {
               // Track type 1 is audio: back to automatic selection
               builder.d(1);
            } else {
               t1.q_2 format = (t1.q_2) this.tracks.get(which);
               y3.y_2 currentPlayer = activity.player;
               Intrinsics.checkNotNull(currentPlayer);
               g9.a_2 groups = currentPlayer.g0().a.listIterator(0);
               Intrinsics.checkNotNullExpressionValue(groups, "iterator(...)");
               while (groups.hasNext()) {
                  TrackGroupData group = ((TracksGroupData) groups.next()).b;
                  // Same search as the subtitle branch, but no flag is toggled, since only the
                  // text branch has an Off state here.
                  if (group.c == 1) {
                     int count = group.a;
                     for (int i = 0; i < count; i++) {
                        if (Intrinsics.areEqual(group.d[i], format)) {
                           builder.h(new TrackOverrideData(group, i));
                           break;
                        }
                     }
                  }
               }
            }
            y3.y_2 updatedPlayer = activity.player;
            Intrinsics.checkNotNull(updatedPlayer);
            updatedPlayer.J0(builder.b());
            Toast.makeText(activity, "Audio: " + this.labels.get(which), Toast.LENGTH_SHORT).show();
         }
         dialog.dismiss();
         return;
      }
      }
   }
}
