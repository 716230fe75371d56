package app.player.track;

import app.player.track.a0_2;
import app.player.track.j;
import app.player.track.n_2;
import app.player.track.p_2;
import app.player.track.q_2;
import app.player.track.v_2;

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
import t1.x0_2;

import video.mate.downloader.R;
import video.mate.downloader.activities.DialogShowListener;
import video.mate.downloader.activities.BookmarksActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class is shared by many views. action picks the case, and target must be the type
 * that case casts to, or the click throws ClassCastException. Any action not listed, negatives
 * included, finishes a BookmarksActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {
  // Selects which click handler this listener runs.
  public final int action;
  public final Object target;

  public ClickDispatcher(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        v_2 playerView = (v_2) this.target;
        playerView.o(!playerView.K0);
        break;
      }
      case 1: {
        j settingsManager = (j) this.target;
        v_2 playerView = settingsManager.g;
        x0_2 playerController = playerView.J0;
        // Unless a controller is set and R0(29) is true, nothing happens and the dialog stays
        // open.
        if (playerController != null && playerController.R0(29)) {
          SelectionParametersData trackSelections = playerView.J0.z0();
          v_2 playerView2 = settingsManager.g;
          x0_2 playerController2 = playerView2.J0;
          playerController2.J0(trackSelections.a().d(1)
                  .l(1, false).b());
          // The auto label goes into slot 1 of f before the dialog is dismissed.
          q_2 defaultTrackSelector = playerView2.F;
          String autoTrackLabel = playerView2.getResources().getString(R.string.exo_track_selection_auto);
          ((String[]) defaultTrackSelector.f)[1] = autoTrackLabel;
          playerView2.K.dismiss();
        }
        break;
      }
      case 2: {
        p_2 settingsManager = (p_2) this.target;
        v_2 playerView = settingsManager.Q;
        int sectionIndex = settingsManager.c();
        View retryButton = playerView.c0;
        // Position 0 opens G and 1 opens I; any other position closes the dialog.
        if (sectionIndex == 0) {
          n_2 playbackSpeedView = playerView.G;
          // getClass() throws NullPointerException when c0 is null, before e() is reached.
          retryButton.getClass();
          playerView.e(playbackSpeedView, retryButton);
        } else if (sectionIndex == 1) {
          j qualityView = playerView.I;
          retryButton.getClass();
          playerView.e(qualityView, retryButton);
        } else {
          playerView.K.dismiss();
        }
        break;
      }
      case 4: {
        a0_2 miniControllerView = (a0_2) this.target;
        // g() runs on every click; only the two overflow ids also start an animation.
        miniControllerView.g();
        if (view.getId() == R.id.exo_overflow_show) {
          miniControllerView.r.start();
        } else if (view.getId() == R.id.exo_overflow_hide) {
          miniControllerView.s.start();
        }
        break;
      }
      case 5: {
        c9.ClearTextEndIconDelegate inputCard = (c9.ClearTextEndIconDelegate) this.target;
        EditText editText = inputCard.i;
        // With no EditText attached the click does nothing, p() included.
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
          // Read before the transformation is swapped so the cursor can be put back in the same
          // place; -1 means no selection and is not restored.
          int selectionEnd = textView.getSelectionEnd();
          TextView textView2 = inputCard.f;
          // Toggles: anything that is not already a password mask becomes one, and an existing
          // mask is removed.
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
        ((com.google.android.material.datepicker.l_2) this.target).X();
        throw null;
      }
      case 10: {
        PageViewHolder pageViewHolder = (PageViewHolder) this.target;
        WebMainActivity activity = (WebMainActivity) pageViewHolder.owner.host;
        // Nothing is shown when the owner has no host.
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
          dialog.setOnShowListener(new DialogShowListener(activity, dialog, etName, etUrl));
          dialog.show();
        }
        break;
      }
      case 11: {
        DownloadsManagerActivity activity = (DownloadsManagerActivity) this.target;
        DownloadsManagerBinding binding = activity.binding;
        if (binding != null) {
          ViewPager2 viewPager = (ViewPager2) binding.viewPager;
          // Toggles between pages 0 and 1; any page other than 0 goes to 0.
          viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
          break;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      case 12: {
        Dialog dialog = (AlertDialog) this.target;
        int i = MediaPlayerActivity.DEFAULT_FLAGS;
        dialog.dismiss();
        break;
      }
      case 13: {
        TabModel pageAdapter = (TabModel) this.target;
        // The view's context must also be a LifecycleOwner.
        ZalteLixHelper fetchHelper = new ZalteLixHelper(pageAdapter.view.getContext(), (androidx.lifecycle.LifecycleOwner) pageAdapter.view.getContext());
        TabModel currentJSFrame = ((WebMainActivity) pageAdapter.activity).tabManager.getCurrentTab();
        // With no current tab urlToFetch stays null, and that null is both copied to the clipboard
        // and fetched. The copy always happens before the fetch.
        String urlToFetch = (currentJSFrame != null) ? currentJSFrame.getUrl() : null;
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
        ((TabDrawerFragment) this.target).X();
        break;
      }
      default: {
        BookmarksActivity bookmarksActivity = (BookmarksActivity) this.target;
        int i = BookmarksActivity.DEFAULT_FLAGS;
        bookmarksActivity.finish();
        break;
      }
    }
  }
}
