/*
 * Lets a task be started from compiled suspend code by passing its Continuation directly.
 */
package app.download.worker

import kotlin.coroutines.Continuation

/** Work started by a suspend call in its compiled form (the result, or the suspension marker). */
interface StartableTask {
    fun start(continuation: Continuation<Any?>): Any?
}
