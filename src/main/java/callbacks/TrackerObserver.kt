/*
 * Reacts to every change of the observed LiveData and ignores the new value. It casts target to
 * CompletedDownloadsFragment and runs SuspendTask(fragment, 2) in that fragment's scope.
 */
package callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import downloads.CompletedDownloadsFragment
import g4.SuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Observer of CompletedViewModel.tracker; kind 1 reloads the Completed list of [target]. */
class TrackerObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as CompletedDownloadsFragment
        // lifecycleScope cancels this IO coroutine once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            SuspendTask(fragment, 2).invoke()
        }
    }
}
