/*
 * Routes a view click to one of several actions chosen by kind, with target and argument cast to
 * whatever that action needs. Kind 0 opens the download cancel confirmation. Its buttons use
 * DialogClickListener and DismissDialogListener, and DialogShowListener sets their colours. Kind 1
 * starts a download from the file conflict dialog, kind 2 moves a single highlight between format
 * rows, kind 3 checks a typed URL, and any other kind wraps another listener with a click tracker.
 */
package app.ui.downloads;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import intrinsics.Checks;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.downloads.downloader.DownloadRequest;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;
import video.mate.downloader.videomate.ui.activities.MainActivity;

import app.player.track.SelectionState;

import dialogs.ActivityRef;
import dialogs.FileConflictDialogFragment;

import app.lifecycle.ActionCoroutine;

import app.filesize.FormatViewHolder;

import androidx.appcompat.app.AlertDialog;

import views.TaskQueue;

import prompts.UrlInputDialog;

import zaltelix.ZalteLixHelper;

import clicks.ClickTracker;
import clicks.CountingClickTracker;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. A mismatch between kind and the runtime types of target and
     * argument fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default -> {
                ClickTracker tracker = (CountingClickTracker) target;
                View.OnClickListener listener = (View.OnClickListener) argument;
                // The wrapped listener runs first, and only afterwards is the tracker told to
                // re-enable clicks, passing 1.
                listener.onClick(view);
                int enableTime = 1;
                tracker.enableClicksAfterOneSecond(enableTime);
            }
            case 3 -> {
                TextInputEditText input = (TextInputEditText) target;
                UrlInputDialog dialog = (UrlInputDialog) argument;
                String url = String.valueOf(input.getText());
                boolean isValid = StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false);
                WebMainActivity activity = dialog.activity;
                if (isValid) {
                    Toast.makeText(activity, "Downloading: ".concat(url), Toast.LENGTH_SHORT).show();
                    Checks.checkNotNull(activity);
                    new ZalteLixHelper(activity, activity).fetchUrl(url);
                    // The dialog closes only on a valid URL. An invalid one shows a toast and
                    // leaves the dialog open for correction.
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, "Invalid URL", Toast.LENGTH_SHORT).show();
                }
            }
            case 2 -> {
                SelectionState selectionState = (SelectionState) target;
                FormatViewHolder formatViewHolder = (FormatViewHolder) argument;
                FormatViewHolder previous = (FormatViewHolder) selectionState.selected;
                // Only one row stays highlighted, because the previous one loses its flag and
                // background first. Tapping the same row again clears it and then sets it again,
                // so it stays selected.
                if (previous != null) {
                    previous.highlighted = false;
                    previous.itemView.setBackground(null);
                }
                formatViewHolder.highlighted = true;
                View itemView = formatViewHolder.itemView;
                itemView.setBackground(itemView.getContext().getDrawable(R.drawable.shape_background));
                selectionState.selected = formatViewHolder;
                // Both the holder and its key are stored, so the selection is known through
                // selectedKey as well as through the holder.
                selectionState.selectedKey = formatViewHolder.getKey();
            }
            case 1 -> {
                FileConflictDialogFragment fileConflictDialogFragment = (FileConflictDialogFragment) target;
                DownloadRequest downloadRequest = (DownloadRequest) argument;
                ActivityRef activityRef = fileConflictDialogFragment.activityRef;
                // With no activity reference the download is not started, but the dialog is still
                // finished below in either case.
                if (activityRef != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((MainActivity) activityRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(downloadRequest, null, 1));
                }

                fileConflictDialogFragment.finishDialog(false, false);
            }
            case 0 -> {
                DownloadViewHolder holder = (DownloadViewHolder) target;
                FetchDownloadItem item = (FetchDownloadItem) argument;
                TaskQueue binding = holder.binding;
                // All titles and labels are read from the row card's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(((CardView) binding.root).getContext())
                        .setTitle(((CardView) binding.root).getContext().getString(R.string.dialog_title_cancel_confirmation));

                builder = builder.setMessage(((CardView) binding.root).getContext().getString(R.string.dialog_message_cancel_confirmation));
                // The positive button cancels through the adapter via DialogClickListener kind 0.
                // The negative button only dismisses.
                AlertDialog dialog = builder.setPositiveButton(
                        ((CardView) binding.root).getContext().getString(R.string.dialog_button_cancel_download),
                        new DialogClickListener(0, holder.adapter, item)).setNegativeButton(
                        ((CardView) binding.root).getContext().getString(R.string.dialog_button_dont_cancel),
                                new DismissDialogListener(0)).create();

                Checks.checkNotNullExpressionValue("create(...)", dialog);
                // The show listener must be attached before show(), since it recolours buttons
                // that exist only once the dialog is showing.
                dialog.setOnShowListener(new DialogShowListener(dialog, holder));
                dialog.show();
            }
        }
    }
}
