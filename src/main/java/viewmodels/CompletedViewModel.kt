/*
 * Exposes one LiveData built from the shared download manager's list flow.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import video.mate.downloader.videomate.downloads.downloader.DownloadState

/** The Completed tab's model: [tracker] counts completed downloads, so it changes when one completes. */
class CompletedViewModel : ViewModel() {
    /**
     * Each list emission becomes the count of Completed items, and distinctUntilChanged drops
     * repeats, so progress ticks on other downloads that leave the count at, say, 2 emit nothing.
     */
    val tracker: LiveData<Int> = com.bumptech.glide.AppStatics.downloadManager().downloads
        .map { items -> items.count { it.progress.state is DownloadState.Completed } }
        .distinctUntilChanged()
        .asLiveData()
}
