package app.listeners

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.provider.OpenableColumns
import android.util.Log
import android.util.Patterns
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import video.mate.downloader.videomate.services.PlaybackService
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity
import androidx.media3.session.SessionToken

class PlayerInitCoroutine(
    private val activity: MediaPlayerActivity
) {

    /**
     * Loads the intent on a background thread, then creates the session token,
     * initializes the player and registers the network callback.
     */
    suspend fun initialize() {
        // Execute potentially blocking operations in a background thread; media that is not
        // found gets its dialog there and no controller.
        if (!withContext(Dispatchers.IO) { loadIntent() }) return

        try {
            activity.playerConfig = SessionToken(
                activity,
                ComponentName(activity, PlaybackService::class.java)
            )
            activity.initPlayer()
        } catch (e: Exception) {
            Log.e("MediaPlayerActivity", "Failed to create SessionToken", e)
            activity.finish()
        }
        // Network callbacks arrive off the main thread, so each handler posts to the UI thread.
        activity.networkCallback = MultiNetworkCallback(0, activity)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The same callback object stored on the activity is the one that must be passed to
        // unregister it.
        cm.registerDefaultNetworkCallback(activity.networkCallback)
    }

    /**
     * Loads the intent extras (thumbnail, path, title, resume position), validates the media path,
     * resolves a missing title and the saved resume position, then finishes initialization
     * on the main thread. Returns whether the media is valid.
     */
    suspend fun loadIntent(): Boolean {
        val intent = activity.getIntent()

        // Missing extras become empty strings and a 0 position, so later checks never see null.
        activity.thumbnailUri = intent.getStringExtra("thumbnail_url") ?: ""
        activity.mediaPath = intent.getStringExtra("media_path") ?: ""
        activity.mediaTitle = intent.getStringExtra("media_title") ?: ""
        activity.resumePosition = intent.getLongExtra("resume_position", 0L)

        var isValid = true
        val path = activity.mediaPath
        if (path.isNotEmpty()) {
            try {
                isValid = when {
                    path.startsWith("content://") -> {
                        // A content URI counts as valid only if the resolver reports a MIME type
                        // for it.
                        activity.getContentResolver().getType(path.toUri()) != null
                    }
                    path.startsWith("file://") || (path.startsWith("/") && File(path).exists()) -> {
                        val file = File(path.removePrefix("file://"))
                        // An empty file counts as invalid.
                        file.canRead() && file.length() > 0
                    }
                    // The "http" prefix also matches "https" URLs.
                    path.startsWith("http") -> {
                        Patterns.WEB_URL.matcher(path).matches()
                    }
                    else -> false
                }
            } catch (e: Exception) {
                Log.e("MediaValidation", "Error validating media path", e)
                // Any exception during the check, such as a denied permission, marks the media
                // invalid.
                isValid = false
            }
        } else {
            isValid = false
        }

        if (isValid) {
            // Retrieve title
            val title = activity.mediaTitle
            if (title.isEmpty()) {
                val resolvedTitle = try {
                    val uri = path.toUri()
                    if ("content" == uri.scheme) {
                        activity.getContentResolver()
                            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    // A null display name, an empty cursor or a null cursor all
                                    // give "Unknown"; any exception gives "Unknown Media".
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                    ) ?: "Unknown"
                                } else {
                                    "Unknown"
                                }
                            } ?: "Unknown"
                    } else {
                        // Takes the last path segment, e.g. "/storage/clips/a.mp4" gives "a.mp4".
                        File(path).name
                    }
                } catch (e: Exception) {
                    "Unknown Media"
                }
                activity.mediaTitle = resolvedTitle
            }

            // Resume position
            val saved = activity.positionSaver.prefs.getLong(path, 0L)
            // The intent's resume position wins; the saved value, keyed by the media path, is used
            // only when the intent gave 0.
            if (saved > 0 && activity.resumePosition == 0L) activity.resumePosition = saved
        }

        // The dialog touches views, so it must run on the main thread.
        withContext(Dispatchers.Main) { finishInitialization(isValid) }
        return isValid
    }

    /**
     * Runs on the main thread once the media path has been checked.
     *
     * @param isValid Whether valid file or url exists
     * When false: shows the media-not-found dialog.
     */
    suspend fun finishInitialization(isValid: Boolean) {
        activity.binding?.titleText?.text = activity.mediaTitle
        if (!isValid) {
            // Both dialog actions close the player.
            AudioVideoDialogs.showMediaNotFoundDialog(
                activity,
                null,null,
                { activity.finish() },
                { activity.finish() })
        }
    }

    /**
     * Waits 3 seconds then hides the player controls overlay.
     */
    suspend fun hideAfterDelay(){
        delay(3000)
        activity.hideControls()
    }

    /**
     * Waits 1 second then hides the seek overlay.
     */
    suspend fun hideSeekOverlayAfterDelay(){
        delay(1000)
        MediaPlayerActivity.hideSeekOverlay(activity)
    }
}
