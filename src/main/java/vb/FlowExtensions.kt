/*
 * Exposes firstOrNull with an explicit continuation. It starts the suspending call in the caller's
 * continuation and returns either the first value (or null) or the suspension marker.
 */
package vb

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** Library name: kotlinx.coroutines.flow.FlowKt, in the form compiled code calls it (explicit continuation). */
object FlowExtensions {
    fun firstOrNull(flow: Flow<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { flow.firstOrNull() }.startCoroutineUninterceptedOrReturn(continuation)
}
