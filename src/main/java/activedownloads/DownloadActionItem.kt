// A download row's button through the app's download manager: kind 0/4 pause, 1/5 resume,
// 2/6 cancel, 3/7 retry (0-3 the fetch list, 4-7 the yt-dlp list).
package activedownloads

import com.bumptech.glide.AppStatics
import screens.DownloadIdAction

class DownloadActionItem(private val kind: Int) : DownloadIdAction {
    override fun invoke(downloadId: String) {
        val manager = AppStatics.downloadManager()
        // kind % 4 picks the action, so kind 6 gives 2 and cancels just as kind 2 does; remainder
        // 3, and any negative remainder, falls through to retry.
        when (kind % 4) {
            0 -> manager.pause(downloadId)
            1 -> manager.resume(downloadId)
            2 -> manager.cancel(downloadId)
            else -> manager.retry(downloadId)
        }
    }
}
