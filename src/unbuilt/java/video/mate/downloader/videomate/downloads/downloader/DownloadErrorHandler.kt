package video.mate.downloader.videomate.downloads.downloader

import android.util.Log
import fetch.FetchError

class DownloadErrorHandler {

    /**
     * Logs only; the error is neither rethrown nor returned.
     */
    fun handleError(error: Exception) {
        Log.e("DownloadManager", "Error: ${error.message}")
    }


    /**
     * Only timeout, full storage and server error get specific cases; every other FetchError
     * becomes UnknownError.
     */
    fun mapFetchError(error: FetchError, throwable: Throwable? = null): DownloadError {
        return when (error) {
            FetchError.CONNECTION_TIMEOUT -> DownloadError.NetworkError(Exception("Connection timeout"))
            FetchError.STORAGE_FULL -> DownloadError.StorageError(Exception("No storage"))
            FetchError.SERVER_ERROR -> DownloadError.ServerError(404)
            else -> DownloadError.UnknownError
        }
    }
}
