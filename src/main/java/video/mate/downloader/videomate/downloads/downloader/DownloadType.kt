/*
 * Distinguishes two download kinds, SIMPLE and MERGED, as enum constants.
 */
package video.mate.downloader.videomate.downloads.downloader

enum class DownloadType {
    SIMPLE,
    MERGED
}
