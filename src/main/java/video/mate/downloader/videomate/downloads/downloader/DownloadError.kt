/*
 * Lists the outcomes a failed download can map to, some carrying a cause, status code or message.
 */
package video.mate.downloader.videomate.downloads.downloader

/**
 * Being sealed, a when over these subtypes can be exhaustive.
 */
sealed class DownloadError {
    data class NetworkError(val exception: Exception) : DownloadError()
    data class StorageError(val exception: Exception) : DownloadError()
    data class ServerError(val statusCode: Int) : DownloadError()
    data class ProcessingError(val message: String) : DownloadError()
    data object InvalidUrlError : DownloadError()
    data object UnknownError : DownloadError()
    data object CancellationError : DownloadError()
}
