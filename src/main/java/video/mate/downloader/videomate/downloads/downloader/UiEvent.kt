/*
 * Defines the events sent to the UI; its only one asks for a file-conflict dialog.
 */
package video.mate.downloader.videomate.downloads.downloader

// UI Events
sealed class UiEvent {
    data class ShowFileConflictDialog(val downloadId: String, val request: DownloadRequest, val existingFilePath: String) : UiEvent()
}
