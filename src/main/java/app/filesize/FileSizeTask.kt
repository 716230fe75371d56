/*
 * Looks up the byte size of one format's URL and shows it in a view holder row. The row's label
 * depends on kind: a short uppercase format code, "audio", or the height with a "p" suffix. Each
 * branch binds the label with either the formatted size or "unknown", then hides the progress
 * indicator. Because both success and failure hide progress, a failed lookup does not leave the
 * row loading.
 */
package app.filesize

import android.util.Log
import app.fileinfo.FileSizeFetcher
import com.google.android.gms.internal.measurement.AppUtils

class FileSizeTask(
    private val kind: Int,
    private val info: VideoFormat,
    private val cb: FormatViewHolder,
) {
    suspend fun execute() {
        when (kind) {
            0 -> {
                // For example, "mp4a.40.2" becomes "MP4". A shorter string is kept whole, so "ts"
                // becomes "TS".
                val fmt = info.format.take(3).uppercase()
                FileSizeFetcher.fetchFileSize(info.url).onSuccess { safeBytes ->
                    cb.bindDetails(fmt, AppUtils.formatSize(safeBytes))
                    cb.hideProgress()
                }.onFailure { e ->
                    cb.bindDetails(fmt, "unknown")
                    Log.e("FileSize", "Error fetching file size: ${e.message}")
                    cb.hideProgress()
                }
            }
            // This branch hides progress before logging the failure, while the other branches log
            // first.
            1 -> FileSizeFetcher.fetchFileSize(info.url).onSuccess { safeBytes ->
                cb.bindDetails("audio", AppUtils.formatSize(safeBytes))
                cb.hideProgress()
            }.onFailure { e ->
                cb.bindDetails("audio", "unknown")
                cb.hideProgress()
                Log.e("FileSize", "Error fetching file size: ${e.message}")
            }
            else -> {
                // For example, a height of 720 gives the label "720p". The height is read once
                // before the fetch, so success and failure show the same label.
                val labelValue = info.height
                FileSizeFetcher.fetchFileSize(info.url).onSuccess { safeBytes ->
                    cb.bindDetails("${labelValue}p", AppUtils.formatSize(safeBytes))
                    cb.hideProgress()
                }.onFailure { e ->
                    cb.bindDetails("${labelValue}p", "unknown")
                    Log.e("FileSize", "Error fetching file size: ${e.message}")
                    cb.hideProgress()
                }
            }
        }
    }
}
