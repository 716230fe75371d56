// MainActivity's clicks: kind 0 validates and loads the typed link, 1 pastes the clipboard's text,
// 2 (the permission snackbar's action) opens the app's settings.
package common

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import video.mate.downloader.videomate.activities.MainActivity

class ViewClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 or 1 opens the settings, not only 2.
        when (kind) {
            0 -> {
                val url = activity.binding.urlInput.text.toString().trim()
                // Loading turns on only when both checks pass, just before processUrl is called.
                if (activity.isHttpsUrl(url) && activity.isNetworkAvailable()) {
                    activity.setLoading(true)
                    activity.processUrl(url, activity)
                }
            }
            1 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Each step may be null: no clip, an empty clip or no text; coerceToText also
                // turns a URI or intent item into text.
                val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)
                // Replaces the field's whole text; with nothing usable, the field is left as it
                // was.
                if (text != null) activity.binding.urlInput.setText(text)
            }
            else -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
