/*
 * awaitResult runs await on the caller's thread through startCoroutineUninterceptedOrReturn. If
 * the result is ready it is returned directly; otherwise COROUTINE_SUSPENDED comes back, and the
 * given continuation is resumed later with the value or the exception.
 */
package jobs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

/** A coroutine Deferred; awaitResult is await in the form compiled code calls it. */
interface DeferredJob : BackgroundJob, Deferred<Any?> {
    fun awaitResult(continuation: Continuation<Any?>): Any? =
        suspend { await() }.startCoroutineUninterceptedOrReturn(continuation)
}
