/*
 * Handles a download whose target file already exists, in two steps. showFileConflictDialog emits
 * a UI event carrying the request's id, the request itself and its target path, so the dialog can
 * hand the same request back. onConflictDialogDownloadClicked then drops the request's URL from
 * activeUrlSet and passes a renamed copy to download. If resolving the conflict throws, the
 * exception is not rethrown; a red toast reports it.
 */
package video.mate.downloader.videomate.downloads.downloader

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.internal.measurement.AppUtils
import java.io.File

suspend fun FetchDownloadManager.showFileConflictDialog(request: DownloadRequest) {
    _uiEvents.emit(
        UiEvent.ShowFileConflictDialog(
            request.downloadId,
            request,
            request.destinationPath
        )
    )
}
/**
 * Retries under the path from AppUtils.freePath and takes the file name from that path, so the two never
 * disagree.
 */
suspend fun FetchDownloadManager.onConflictDialogDownloadClicked(originalRequest: DownloadRequest) {
    try {
        val newAppointedPath = AppUtils.freePath(originalRequest.destinationPath)
        val newAppointedFileName = File(newAppointedPath).name
        val newRequest = originalRequest.copy(
            destinationPath = newAppointedPath,
            fileName = newAppointedFileName
        )
        // Release the URL lock and resubmit to the download queue.
        activeUrlSet.remove(originalRequest.url)
        download(newRequest)

    } catch (e: Exception) {

        // The toast is built from appContext with a custom layout; the icon view is hidden so only
        // the red background and the text show.
        val context = appContext
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = inflater.inflate(video.mate.downloader.R.layout.custom_toast_layout, null)

        customLayout.setBackgroundColor(Color.RED)
        // The safe calls skip any view the layout lacks.
        customLayout.findViewById<TextView>(video.mate.downloader.R.id.toast_text)?.text = "Error resolving conflict"
        customLayout.findViewById<ImageView>(video.mate.downloader.R.id.toast_icon)?.visibility = View.GONE

        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.view = customLayout
        toast.show()
    }
}
