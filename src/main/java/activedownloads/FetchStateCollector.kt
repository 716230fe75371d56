// Collects the app's download manager's list into the fetch list: the unfinished downloads.
package activedownloads

import com.bumptech.glide.AppStatics
import kotlinx.coroutines.CoroutineScope
import video.mate.downloader.videomate.downloads.downloader.DownloadState
import video.mate.downloader.videomate.downloads.fragments.ActiveDownloadsFragment

class FetchStateCollector(private val fragment: ActiveDownloadsFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emission replaces fetchItems and the adapter's list with the same filtered list,
        // then refreshes visibility; collect keeps suspending for as long as the flow emits.
        AppStatics.downloadManager().downloads.collect { items ->
            val active = items.filterNot { it.progress.state is DownloadState.Completed }
            fragment.fetchItems = active
            fragment.fetchAdapter.differ.submitList(active)
            // Called after both are updated, so it runs with the newest list already in place.
            ActiveDownloadsFragment.updateVisibility(fragment)
        }
    }
}
