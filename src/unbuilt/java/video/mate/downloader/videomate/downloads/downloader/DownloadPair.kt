/*
 * Tracks a download split into video and audio parts, with their ids, completion flags and target
 * path.
 */
package video.mate.downloader.videomate.downloads.downloader

data class DownloadPair(
    var videoDownloadId: Int? = null,
    var audioDownloadId: Int? = null,
    val finalPath: String,
    val originalRequest: DownloadRequest,
    var videoCompleted: Boolean = false,
    var audioCompleted: Boolean = false
)
