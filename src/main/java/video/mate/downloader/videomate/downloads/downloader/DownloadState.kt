/*
 * Closed set of download states, so a when over them can be exhaustive; only Failed carries data,
 * its DownloadError, and the rest are singletons.
 */
package video.mate.downloader.videomate.downloads.downloader

sealed class DownloadState {
    data object Queued : DownloadState()
    data object Downloading : DownloadState()
    data object Merging : DownloadState()
    data object Paused : DownloadState()
    data object WaitingForNetwork : DownloadState()
    data object Completed : DownloadState()
    data class Failed(val error: DownloadError) : DownloadState()
    data object Cancelled : DownloadState()
    data object Unknown : DownloadState()


}
