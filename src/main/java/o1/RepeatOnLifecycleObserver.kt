/*
 * Drives one repeatOnLifecycle run through lifecycle events. On startEvent it launches a job in
 * scope that takes the mutex and runs block inside coroutineScope, so the lock is held until block
 * and all its children end. That job is stored in launchedJob, which is shared with the code that
 * created the observer. On cancelEvent the job is cancelled and cleared, and on ON_DESTROY the
 * continuation resumes so the waiting caller moves on.
 */
package o1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tasks.StartedTask

/** Library name: repeatOnLifecycle's observer: runs block from startEvent to cancelEvent, ends at ON_DESTROY. */
class RepeatOnLifecycleObserver(
    private val startEvent: Lifecycle.Event,
    private val launchedJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val cancelEvent: Lifecycle.Event,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: StartedTask
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            // The mutex makes a new run wait until a cancelled earlier run has fully finished, so
            // two runs of block never overlap.
            launchedJob.element = scope.launch { mutex.withLock { coroutineScope { block() } } }
            return
        }
        // This is not an else-if with ON_DESTROY, so when cancelEvent is ON_DESTROY the job is
        // cancelled first and the continuation then resumes in the same call.
        if (event == cancelEvent) {
            launchedJob.element?.cancel()
            launchedJob.element = null
        }
        // Reached only when event differs from startEvent, because that branch returns early.
        if (event == Lifecycle.Event.ON_DESTROY) continuation.resume(Unit)
    }
}
