/*
 * Recolours the positive and negative buttons of an alert dialog once it is shown, taking both
 * colours from the context of the row's card.
 */
package app.ui.downloads;

import android.content.DialogInterface;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;

import video.mate.downloader.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DownloadViewHolder holder;
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because AlertDialog creates its buttons only when the dialog is
        // shown, and getButton returns null before then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(((CardView) holder.binding.root).getContext().getColor(R.color.validating_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(((CardView) holder.binding.root).getContext().getColor(R.color.textColor_Light));
    }

    public DialogShowListener(AlertDialog dialog, DownloadViewHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }
}
