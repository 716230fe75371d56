/*
 * Builds the player's option dialogs and cancels auth requests. For kind 0 the clicked menu row
 * picks the dialog: row 0 opens a playback speed list wired to DialogActionListener, row 1 an
 * audio track list and row 2 a subtitle list, both wired to TrackSelectClickListener. The track
 * dialogs walk the player's track groups, keep a null-headed tracks list and a labels list in step
 * so one dialog row index addresses both, and work out which row to check from the current
 * overrides and selection. Kind 1 cancels the HttpAuthHandler.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.Toast;

import g9.TrackOverrides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import t1.TrackGroupData;
import t1.TrackOverrideData;
import t1.SelectionParametersData;
import t1.TracksGroupData;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one dialog item click, with kind choosing the action and the type of target: 0 needs a
 * MediaPlayerActivity and 1 an HttpAuthHandler. A target of the wrong type throws
 * ClassCastException in the cast.
 */
public final class MediaMenuClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   public MediaMenuClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int n) {
      Object target = this.target;
      switch (this.kind) {
      case 0: {
         MediaPlayerActivity activity = (MediaPlayerActivity) target;
         // Rows beyond 2 do nothing, and the track dialogs open only while activity.player is
         // non-null; the speed dialog opens even when it is null.
         if (n != 0) {
            if (n != 1) {
               if (n == 2 && activity.player != null) {
                  ArrayList tracks = new ArrayList<>();
                  ArrayList labels = new ArrayList<>();
                  // Index 0 of the dialog is "Off" and has no track
                  tracks.add(null);
                  labels.add("Off");
                  y3.y_2 player = activity.player;
                  Intrinsics.checkNotNull(player);
                  SelectionParametersData trackSelectionParameters = player.z0();
                  Intrinsics.checkNotNullExpressionValue(trackSelectionParameters, "getTrackSelectionParameters(...)");
                  // Keyed by track group, each value holding in b the track indices picked for
                  // that group.
                  TrackOverrides overrides = trackSelectionParameters.H;
                  y3.y_2 currentPlayer = activity.player;
                  Intrinsics.checkNotNull(currentPlayer);
                  g9.a_2 groups = currentPlayer.g0().a.listIterator(0);
                  Intrinsics.checkNotNullExpressionValue(groups, "iterator(...)");
                  // Starts on the "Off" row and moves only when a text track is found overridden
                  // or selected.
                  int currentChoiceIndex = 0;
                  while (groups.hasNext()) {
                     TracksGroupData group = (TracksGroupData) groups.next();
                     TrackGroupData trackGroup = group.b;
                     // Track type 3 is text
                     if (trackGroup.c == 3) {
                        // group.a is the number of tracks in the group and bounds the indices into
                        // both group.e and the format array d.
                        int length = group.a;
                        for (int i = 0; i < length; i++) {
                           t1.q_2 format = group.b.d[i];
                           Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                           int selectionFlags = format.e;
                           String name = format.d;
                           String label = format.b;
                           // The format is added before its label is settled, so tracks.size() - 1
                           // below is this track's dialog row; labels also gets one entry per
                           // track, since name is never null by then, which keeps both lists
                           // aligned.
                           tracks.add(format);
                           if (name == null || name.length() <= 0) {
                              name = "Unknown";
                           }
                           // Example: a name of "Track A" with label "Stereo" and flags 3 gives
                           // "Track A (Stereo) [Default] [Forced]"; an equal or empty label adds
                           // no parentheses.
                           if (label != null && label.length() > 0 && !name.equals(label)) {
                              name = name + " (" + label + ")";
                           }
                           if ((selectionFlags & 1) != 0) {
                              name = name + " [Default]";
                           }
                           if ((selectionFlags & 2) != 0) {
                              name = name + " [Forced]";
                           }
                           if (name != null) {
                              labels.add(name);
                           }
                           TrackOverrideData override = (TrackOverrideData) overrides.get(trackGroup);
                           // When text tracks are disabled in the parameters the "Off" row wins,
                           // and this is rechecked for each track so no later match can move the
                           // choice. An override naming index i comes next; otherwise a selected
                           // track counts only if its group has no override.
                           if (trackSelectionParameters.I.contains(3)) {
                              currentChoiceIndex = 0;
                           } else if (override != null && override.b.contains(i)) {
                              currentChoiceIndex = tracks.size() - 1;
                           } else {
                              // Only this track's own selection marks it, so in a group of several
                              // text tracks the active one is checked.
                              boolean[] trackSelected = group.e;
                              if (trackSelected[i]) {
                                 if (!overrides.containsKey(trackGroup)) {
                                    currentChoiceIndex = tracks.size() - 1;
                                 }
                              }
                           }
                        }
                     }
                  }
                  // Only the placeholder row exists, so no text tracks were found and a toast
                  // replaces the dialog.
                  if (tracks.size() <= 1) {
                     Toast.makeText(activity, "No selectable subtitle tracks available.", Toast.LENGTH_SHORT).show();
                  } else {
                     String[] items = (String[]) labels.toArray(new String[0]);
                     new AlertDialog.Builder(activity).setTitle("Select Subtitle Track")
                           .setSingleChoiceItems(items, currentChoiceIndex,
                           new TrackSelectClickListener(activity, tracks, labels, 0)).show();
                  }
               }
            } else if (activity.player != null) {
               ArrayList tracks = new ArrayList<>();
               ArrayList labels = new ArrayList<>();
               // Index 0 of the dialog is "Auto" and has no track
               tracks.add(null);
               labels.add("Auto");
               y3.y_2 player = activity.player;
               Intrinsics.checkNotNull(player);
               SelectionParametersData trackSelectionParameters = player.z0();
               Intrinsics.checkNotNullExpressionValue(trackSelectionParameters, "getTrackSelectionParameters(...)");
               TrackOverrides overrides = trackSelectionParameters.H;
               y3.y_2 currentPlayer = activity.player;
               Intrinsics.checkNotNull(currentPlayer);
               g9.a_2 groups = currentPlayer.g0().a.listIterator(0);
               Intrinsics.checkNotNullExpressionValue(groups, "iterator(...)");
               // -1 means no row is checked yet; unlike subtitles, a selected audio track without
               // an override does not mark a row.
               int currentChoiceIndex = -1;
               while (groups.hasNext()) {
                  TracksGroupData group = (TracksGroupData) groups.next();
                  TrackGroupData trackGroup = group.b;
                  // Track type 1 is audio
                  if (trackGroup.c == 1) {
                     int length = group.a;
                     for (int i = 0; i < length; i++) {
                        t1.q_2 format = trackGroup.d[i];
                        Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                        String name = format.d;
                        String label = format.b;
                        tracks.add(format);
                        if (name == null || name.length() <= 0) {
                           name = "Unknown";
                        }
                        if (label != null && label.length() > 0 && !name.equals(label)) {
                           name = name + " (" + label + ")";
                        }
                        // Each set role bit adds a word, joined with ", " and no limit; e.g. bits
                        // 1 and 8 (0x9) turn "Track A" into "Track A [Main, Commentary]". With no
                        // bits set the name is unchanged.
                        int roleFlags = format.f;
                        ArrayList roles = new ArrayList<>();
                        if ((roleFlags & 1) != 0) {
                           roles.add("Main");
                        }
                        if ((roleFlags & 2) != 0) {
                           roles.add("Alternate");
                        }
                        if ((roleFlags & 4) != 0) {
                           roles.add("Supplementary");
                        }
                        if ((roleFlags & 8) != 0) {
                           roles.add("Commentary");
                        }
                        if ((roleFlags & 0x10) != 0) {
                           roles.add("Dub");
                        }
                        if ((roleFlags & 0x20) != 0) {
                           roles.add("Emergency");
                        }
                        if ((roleFlags & 0x80) != 0) {
                           roles.add("Forced Subtitle");
                        }
                        if ((roleFlags & 0x40) != 0) {
                           roles.add("Caption");
                        }
                        if ((roleFlags & 0x100) != 0) {
                           roles.add("Sign");
                        }
                        if ((roleFlags & 0x1000) != 0) {
                           roles.add("Transcript");
                        }
                        if ((roleFlags & 0x200) != 0) {
                           roles.add("Audio Description");
                        }
                        if ((roleFlags & 0x800) != 0) {
                           roles.add("Visually Impaired");
                        }
                        String roleText = CollectionsKt.joinToString(roles, ", ", "", "", -1, "...", null);
                        if (roleText.length() > 0) {
                           name = name + " [" + roleText + "]";
                        }
                        if (name != null) {
                           labels.add(name);
                        }
                        // If several overrides name audio tracks, the last one found in iteration
                        // order is checked.
                        TrackOverrideData override = (TrackOverrideData) overrides.get(trackGroup);
                        if (override != null && override.b.contains(i)) {
                           currentChoiceIndex = tracks.size() - 1;
                        }
                     }
                  }
               }
               if (tracks.size() <= 1) {
                  Toast.makeText(activity, "No selectable audio tracks available.", Toast.LENGTH_SHORT).show();
               } else {
                  // With no audio override the "Auto" row 0 is checked only when overrides are
                  // empty overall; if overrides exist for other track types, checkedIndex stays -1
                  // and no row is checked.
                  int checkedIndex = currentChoiceIndex == -1 && overrides.isEmpty() ? 0 : currentChoiceIndex;
                  String[] items = (String[]) labels.toArray(new String[0]);
                  new AlertDialog.Builder(activity).setTitle("Select Audio Track")
                        .setSingleChoiceItems(items, checkedIndex,
                        new TrackSelectClickListener(activity, tracks, labels, 1)).show();
               }
            }
         } else {
            // Ten speeds with labels built in parallel; with the default locale 0.25F prints as
            // "0.25x" and 2.0F as "2.00x", though the decimal mark follows the locale.
            float[] speeds = new float[]{0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F, 2.5F, 3.0F};
            String[] speedLabels = new String[10];
            for (int i = 0; i < 10; i++) {
               speedLabels[i] = String.format(Locale.getDefault(), "%.2fx",
                     Arrays.copyOf(new Object[]{Float.valueOf(speeds[i])}, 1));
            }
            y3.y_2 player = activity.player;
            int checkedIndex = -1;
            if (player != null) {
               for (int i = 0; i < 10; i++) {
                  // The value read from player.h().a is matched against each speed within 0.001
                  // rather than with ==; with no match, such as 1.1, checkedIndex stays -1 and no
                  // row is checked.
                  if (Math.abs(player.h().a - speeds[i]) < 0.001F) {
                     checkedIndex = i;
                     break;
                  }
               }
            }
            // The same speeds and labels arrays are handed to DialogActionListener, which indexes
            // both by the clicked row.
            new AlertDialog.Builder(activity).setTitle("Playback Speed")
                  .setSingleChoiceItems(speedLabels, checkedIndex, new DialogActionListener(activity, speeds, speedLabels, 0)).show();
         }
         return;
      }
      // Any button of a dialog using this kind cancels the auth request, whatever its index.
      case 1:
         ((HttpAuthHandler) target).cancel();
         return;
      }
   }
}
