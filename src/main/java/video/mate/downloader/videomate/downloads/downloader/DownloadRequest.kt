/*
 * Describes one download job as immutable values: source URLs, output location, format choice,
 * retry and concurrency limits, and post-processing options.
 */
package video.mate.downloader.videomate.downloads.downloader

import java.io.Serializable

/**
 * Only downloadId, url, destinationPath and fileName lack defaults; Serializable lets requests
 * pass through Java serialization.
 */
data class DownloadRequest(
    val downloadId: String,
    val url: String,
    val urlAudio: String?= null,
    val destinationPath: String,              // Path to save the downloaded file
    val fileName: String,                     // Name of the output file
    val formatId: String? = "best",
    val headers: Map<String, String> = emptyMap(),
    val mergeFormat: String = "mp4",          // Final format
    val retries: Int = 5,
    val fragmentRetries: Int = 5,
    val concurrentFragments: Int = 5,
    val needsAudioDownload: Boolean = false,
    val postProcessors: List<Map<String, Any>> = emptyList(),
    val priority: Int = 0,

    val thumbnail: Boolean = true,

    val subtitles: List<String> = emptyList(),
    val thumbnailUrl: String? = null
):Serializable
