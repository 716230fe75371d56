package video.mate.downloader.videomate.downloads.downloader

/**
 * Snapshot of one download. Only downloadId can be reassigned after creation.
 */
data class FetchDownloadItem(
    var downloadId: String,
    val fileName: String,
    val thumbnailUrl: String?,
    val url: String,
    val state: Int,
    val progress: DownloadProgress,
    val type: DownloadType = DownloadType.SIMPLE, // Default is simple download
    val mergeData: MergeData? = null // Merge data if this is a merge request
)
