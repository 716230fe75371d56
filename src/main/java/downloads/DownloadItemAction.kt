package downloads

import screens.DownloadIdAction

/** A row button's action through the manager: [k] 0 pause, 1 resume, 2 cancel, 3 retry. */
class DownloadItemAction(private val fragment: ActiveDownloadsFragment, private val k: Int) : DownloadIdAction {
    override fun invoke(downloadId: String) {
        // The manager is read from the fragment on every click, so a replaced manager is picked
        // up.
        val manager = fragment.downloadManager
        // Any k other than 0, 1 or 2, not only 3, falls through to retry.
        when (k) {
            0 -> manager.pause(downloadId)
            1 -> manager.resume(downloadId)
            2 -> manager.cancel(downloadId)
            else -> manager.retry(downloadId)
        }
    }
}
