/*
 * Builds and shows platform alert dialogs for the player screen.
 */
package app.listeners

import android.app.Activity
import android.app.AlertDialog
import video.mate.downloader.R

/** Dialogs of the player screen. */
object AudioVideoDialogs {

    /**
     * Tells that the media can't be opened. title and message default to the player's texts;
     * onClose runs for the button, onCancel when the dialog is cancelled.
     */
    fun showMediaNotFoundDialog(
        activity: Activity,
        title: String?,
        message: String?,
        onClose: () -> Unit,
        onCancel: () -> Unit
    ) {
        // The button dismisses the dialog without firing the cancel listener, so each close runs
        // only one of the two lambdas; show needs the activity's window to still be alive.
        AlertDialog.Builder(activity)
            .setTitle(title ?: activity.getString(R.string.player_media_not_found))
            .setMessage(message ?: activity.getString(R.string.player_media_not_found_message))
            .setPositiveButton(R.string.player_close) { _, _ -> onClose() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
