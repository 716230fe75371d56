/*
 * Fetches the formats of url and then shows them. On any exception, the loading state ends, a long
 * toast shows the message and no sheet opens. On success, the loading state ends first. Then a
 * VideoFormatsDialog gets the thumbnail, a file name built from VideoFormat.title and the first
 * format, and the full list. Its selection handler is a FormatCallback of kind 7 for the activity
 * and these formats.
 */
package queue

import android.widget.Toast
import app.dispatch2.FormatCallback
import app.filesize.VideoFormat
import app.filesize.VideoFormatsDialog
import app.filesize.fetchAll
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import video.mate.downloader.videomate.ui.activities.MainActivity

/**
 * The link screen's fetch (MainActivity also names it tasks.UrlTask): the page's formats, then the
 * loading state ends and the formats sheet opens for the activity (selection kind 7).
 */
class DownloadQueue(
    private val url: String,
    private val activity: MainActivity,
    continuation: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed straight to a
     * coroutine builder such as launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val formats = try {
            fetchAll(url)
        } catch (e: Exception) {
            activity.setLoading(false)
            Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            return
        }
        // Loading is cleared on both paths, so the screen never stays stuck in its loading state.
        activity.setLoading(false)
        val sheet = VideoFormatsDialog(activity)
        // VideoFormat.thumbnail and title are static fields read after fetchAll returns. With no
        // formats, firstOrNull passes null to sanitizeFileName.
        sheet.bindVideoInfo(VideoFormat.thumbnail, MainActivity.sanitizeFileName(VideoFormat.title, formats.firstOrNull()), formats)
        sheet.selection = FormatCallback(7, activity, formats)
        sheet.show()
    }
}
