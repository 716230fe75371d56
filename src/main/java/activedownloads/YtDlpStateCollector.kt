// The yt-dlp list: that version's yt-dlp queue is not in this build, so no download reaches it and
// it shows empty.
package activedownloads

import kotlinx.coroutines.CoroutineScope
import video.mate.downloader.videomate.downloads.fragments.ActiveDownloadsFragment

class YtDlpStateCollector(private val fragment: ActiveDownloadsFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs once and never suspends: it sets ytDlpItems to an empty list, then refreshes the
     * fragment's visibility so the change shows.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.ytDlpItems = emptyList<Any>()
        ActiveDownloadsFragment.updateVisibility(fragment)
    }
}
