package app.ui.downloads;

import android.content.DialogInterface;

import androidx.cardview.widget.CardView;

import appcompat.ConfirmDialog;
import appcompat.ConfirmDialogBinding;

import video.mate.downloader.R;

/**
 * Recolors the confirm dialog's texts each time it is shown. The colors are resolved from the row
 * card's context, not from dialogInterface.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DownloadViewHolder holder;
    public final ConfirmDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ConfirmDialogBinding binding = dialog.binding;
        binding.validatingText.setTextColor(((CardView) holder.binding.root).getContext().getColor(R.color.validating_color));
        binding.secondaryText.setTextColor(((CardView) holder.binding.root).getContext().getColor(R.color.textColor_Light));
    }

    public DialogShowListener(ConfirmDialog dialog, DownloadViewHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }
}
