/*
 * Routes a click to one of many small UI handlers chosen by the integer action, with target
 * holding the object that handler works on. Each case casts target to its own type, so the pair
 * passed to the constructor must match or the click fails with a ClassCastException. The handlers
 * cover player controls (full screen, settings lists, track reset, overflow animation), text-field
 * end icons, dialogs and activity navigation. Any action without its own case closes a
 * BookmarksActivity. The listener keeps no state beyond its two final fields, so one instance can
 * handle repeated clicks.
 */
package app.player.track;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import binding.DownloadsManagerBinding;
import dialogs.OptionsDialog;
import ui.browse.TabDrawerFragment;
import zaltelix.ZalteLixHelper;
import app.ui.downloads.DismissDialogListener;
import app.ui.PageViewHolder;
import tabs.TabModel;

import t1.SelectionParametersData;
import t1.TrackSelectionPlayer;

import video.mate.downloader.R;
import video.mate.downloader.activities.DialogShowListener;
import video.mate.downloader.activities.BookmarksActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
  // Selects which click handler this listener runs.
  public final int action;
  /**
   * Object the chosen handler casts and acts on; its runtime type is fixed by action, for example
   * a SettingsControlView for action 0 or a DownloadsManagerActivity for action 11.
   */
  public final Object target;

  public ClickDispatcher(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        SettingsControlView playerView = (SettingsControlView) this.target;
        // Flips the current full-screen flag, so two clicks return the view to where it started.
        playerView.setFullScreen(!playerView.fullScreen);
        break;
      }
      case 1: {
        TrackListAdapter trackAdapter = (TrackListAdapter) this.target;
        SettingsControlView playerView = trackAdapter.controls;
        TrackSelectionPlayer playerController = playerView.player;
        // Nothing happens when there is no player or R0(29) returns false, and the settings window
        // then stays open.
        if (playerController != null && playerController.R0(29)) {
          SelectionParametersData trackSelections = playerView.player.z0();
          SettingsControlView playerView2 = trackAdapter.controls;
          TrackSelectionPlayer playerController2 = playerView2.player;
          // The new parameters are built from the player's current ones, read through z0, and
          // handed back through J0.
          playerController2.J0(trackSelections.a().d(1)
                  .l(1, false).b());
          // The auto label goes into slot 1 of the subtexts before the dialog is dismissed.
          SettingsList settingsList = playerView2.settingsList;
          String autoTrackLabel = playerView2.getResources().getString(R.string.exo_track_selection_auto);
          settingsList.subtexts[1] = autoTrackLabel;
          playerView2.settingsWindow.dismiss();
        }
        break;
      }
      case 2: {
        SettingViewHolder settingHolder = (SettingViewHolder) this.target;
        SettingsControlView playerView = settingHolder.controls;
        // getBindingAdapterPosition can return -1 when the holder is not bound, which lands in the
        // dismiss branch.
        int sectionIndex = settingHolder.getBindingAdapterPosition();
        View settingsButton = playerView.settingsButton;
        // Position 0 opens the speed list and 1 the track list; any other position closes the dialog.
        if (sectionIndex == 0) {
          PlaybackSpeedAdapter speedAdapter = playerView.speedAdapter;
          // getClass() throws NullPointerException when the button is null, before the list is shown.
          settingsButton.getClass();
          playerView.showSettingsList(speedAdapter, settingsButton);
        } else if (sectionIndex == 1) {
          TrackListAdapter trackAdapter = playerView.trackAdapter;
          settingsButton.getClass();
          playerView.showSettingsList(trackAdapter, settingsButton);
        } else {
          playerView.settingsWindow.dismiss();
        }
        break;
      }
      case 4: {
        ControlsVisibilityManager visibilityManager = (ControlsVisibilityManager) this.target;
        // The hide timeout restarts on every click; only the two overflow ids also start an animation.
        visibilityManager.resetHideTimeout();
        if (view.getId() == R.id.exo_overflow_show) {
          visibilityManager.overflowShowAnimator.start();
        } else if (view.getId() == R.id.exo_overflow_hide) {
          visibilityManager.overflowHideAnimator.start();
        }
        break;
      }
      case 5: {
        c9.ClearTextEndIconDelegate inputCard = (c9.ClearTextEndIconDelegate) this.target;
        // The text is cleared in place and p() is then called; both steps are skipped when the
        // delegate has no EditText, and p() still runs when the text is null.
        EditText editText = inputCard.i;
        if (editText != null) {
          Editable text = editText.getText();
          if (text != null) {
            text.clear();
          }
          inputCard.p();
        }
        break;
      }
      case 6: {
        ((c9.EndIconClickDelegate) this.target).t();
        break;
      }
      case 7: {
        c9.PasswordToggleEndIconDelegate inputCard = (c9.PasswordToggleEndIconDelegate) this.target;
        TextView textView = inputCard.f;
        if (textView != null) {
          // The cursor position is read before the transformation changes and set again
          // afterwards, so it stays where it was; a negative value means there was none and
          // nothing is restored.
          int selectionEnd = textView.getSelectionEnd();
          TextView textView2 = inputCard.f;
          // A field showing plain text becomes masked and a masked field shows plain text, so each
          // click flips the state.
          if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            inputCard.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          } else {
            inputCard.f.setTransformationMethod(null);
          }
          if (selectionEnd >= 0) {
            inputCard.f.setSelection(selectionEnd);
          }
          inputCard.p();
        }
        break;
      }
      case 8: {
        ((com.google.android.material.datepicker.DatePickerClickTarget) this.target).X();
        throw null;
      }
      case 10: {
        PageViewHolder pageViewHolder = (PageViewHolder) this.target;
        // The host is cast to WebMainActivity; when it is null, no dialog is built.
        WebMainActivity activity = (WebMainActivity) pageViewHolder.owner.host;
        if (activity != null) {
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
          View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_add_page, null);
          alertDialogBuilder.setView(dialogView);

          EditText etName = dialogView.findViewById(R.id.editTextPageName);
          EditText etUrl = dialogView.findViewById(R.id.editTextPageUrl);

          // The positive button gets no listener here; DialogShowListener receives the
          // dialog and both fields once it is shown.
          alertDialogBuilder.setPositiveButton("Add", null);
          alertDialogBuilder.setNegativeButton("Cancel", new DismissDialogListener(6));

          AlertDialog dialog = alertDialogBuilder.create();
          // The show listener is attached before show() so it is in place when the dialog first
          // appears.
          dialog.setOnShowListener(new DialogShowListener(activity, dialog, etName, etUrl));
          dialog.show();
        }
        break;
      }
      case 11: {
        DownloadsManagerActivity activity = (DownloadsManagerActivity) this.target;
        DownloadsManagerBinding binding = activity.binding;
        if (binding != null) {
          ViewPager2 viewPager = binding.viewPager;
          // Toggles between pages 0 and 1: from page 0 it goes to 1, and from any other page,
          // including 2 or later, it goes to 0.
          viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
          break;
        }
        // Reached only when binding is null; the Kotlin helper throws
        // UninitializedPropertyAccessException naming "binding", so the following throw is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      case 12: {
        Dialog dialog = (AlertDialog) this.target;
        dialog.dismiss();
        break;
      }
      case 13: {
        TabModel tab = (TabModel) this.target;
        // The view's context must also be a LifecycleOwner.
        ZalteLixHelper fetchHelper = new ZalteLixHelper(tab.view.getContext(), (androidx.lifecycle.LifecycleOwner) tab.view.getContext());
        // The URL comes from the activity's current tab, which need not be the tab that was
        // clicked.
        TabModel currentTab = ((WebMainActivity) tab.activity).tabManager.getCurrentTab();
        // urlToFetch is null when there is no current tab; that same value is copied under the
        // label "Video URL" through the static WebMainActivity.instance and then passed to
        // fetchUrl.
        String urlToFetch = (currentTab != null) ? currentTab.getUrl() : null;
        ((ClipboardManager) WebMainActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Video URL", urlToFetch));
        fetchHelper.fetchUrl(urlToFetch);
        break;
      }
      case 14: {
        ((OptionsDialog) this.target).dismiss();
        break;
      }
      case 15: {
        ((TabDrawerFragment) this.target).dismiss();
        break;
      }
      default: {
        // Any action without its own case, including 3 and 9, reaches this branch and requires
        // target to be a BookmarksActivity.
        BookmarksActivity bookmarksActivity = (BookmarksActivity) this.target;
        bookmarksActivity.finish();
        break;
      }
    }
  }
}
