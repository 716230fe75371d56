/*
 * Logs download exceptions and maps library error codes into the sealed DownloadError types.
 */
package video.mate.downloader.videomate.downloads.downloader

import android.util.Log
import com.tonyodev.fetch2.Error as FetchError

class DownloadErrorHandler {

    fun handleError(error: Exception) {
        // Only the message is logged, so the stack trace is not written.
        Log.e("DownloadManager", "Error: ${error.message}")
    }


    /**
     * Only three codes get a specific type; for example HTTP_NOT_FOUND becomes ServerError(404),
     * and every other code becomes UnknownError.
     */
    fun mapFetchError(error: FetchError, throwable: Throwable? = null): DownloadError {
        return when (error) {
            FetchError.CONNECTION_TIMED_OUT -> DownloadError.NetworkError(Exception("Connection timeout"))
            FetchError.NO_STORAGE_SPACE -> DownloadError.StorageError(Exception("No storage"))
            FetchError.HTTP_NOT_FOUND -> DownloadError.ServerError(404)
            else -> DownloadError.UnknownError
        }
    }
}
