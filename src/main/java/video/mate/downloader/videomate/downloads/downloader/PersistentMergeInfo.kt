package video.mate.downloader.videomate.downloads.downloader

// Data class for Persistence
data class PersistentMergeInfo(
    val parentId: String,
    val videoId: Int,
    val audioId: Int,
    val finalPath: String,
    var isVideoDone: Boolean = false,
    var isAudioDone: Boolean = false,
    var videoTempPath: String? = null,
    var audioTempPath: String? = null
)
