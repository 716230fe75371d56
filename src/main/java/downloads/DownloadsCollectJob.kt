/*
 * Collects the download manager's flow for the active-downloads fragment. Mode 0 collects
 * directly; any other mode restarts that collection each time the view reaches STARTED.
 */
package downloads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download.DownloadCoroutine
import kotlinx.coroutines.flow.collectLatest

class  DownloadsCollectJob(
    private val fragment: ActiveDownloadsFragment,
    private val mode: Int
) {
    suspend operator fun invoke() {
        when (mode) {
            0 ->{
                // collectLatest cancels work on an older value as soon as a newer one arrives.
                fragment.downloadManager.downloads.collectLatest(DownloadCoroutine(fragment, 6))

            }
            else ->{
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    DownloadsCollectJob(fragment, 0).invoke()
                }

            }
        }

    }
}
