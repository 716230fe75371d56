/*
 * Bridges a caller that passes its continuation explicitly into the library's withContext: the
 * untyped block is cast back to a suspend scope function and run inside a new suspend lambda.
 */
package sb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Library name: kotlinx.coroutines.BuildersKt, in the form compiled code calls it (explicit continuation). */
object CoroutineBuilders {
    /** withContext: runs block, a suspend CoroutineScope.() -> Any?, in context; resumes continuation with its result. */
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<Any?>): Any? {
        val body = block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        return suspend { kotlinx.coroutines.withContext(context, body) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
