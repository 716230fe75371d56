/*
 * Holds the video and audio format ids and the source URL to merge.
 */
package video.mate.downloader.videomate.downloads.downloader

data class MergeData(
    val videoFormatId: String,
    val audioFormatId: String,
    val originalUrl: String
)
