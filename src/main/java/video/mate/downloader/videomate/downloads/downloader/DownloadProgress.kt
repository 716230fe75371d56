/*
 * Holds a snapshot of one download's progress: bytes, percentage, speed, ETA and state.
 */
package video.mate.downloader.videomate.downloads.downloader

data class DownloadProgress(
    val downloadId: String,
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val percentage: Int,
    val speed: Long,
    val eta: Long,
    val state: DownloadState
)
