/*
 * Bundles downloader-wide settings with defaults; the downloadDirectory default calls
 * AppStatics.downloadDir() each time a config is built without one.
 */
package video.mate.downloader.videomate.downloads.downloader

import com.bumptech.glide.AppStatics
import java.io.File

data class DownloaderConfig(
    val maxConcurrentDownloads: Int = 4,
    val networkTimeout: Long = 30000L,
    val retryCount: Int = 3,
    val retryDelay: Long = 5000L,
    val downloadDirectory: File = AppStatics.downloadDir(),
    val headers: Map<String, String> = emptyMap()
)
