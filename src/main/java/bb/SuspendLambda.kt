/*
 * A base for continuation state machines. resumeWith unwraps the incoming result and runs
 * invokeSuspend. It passes the outcome to completion unless the body suspended again.
 */
package bb

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Library name: kotlin's SuspendLambda, for hand-written state machines: each resume runs
 * invokeSuspend again with the resumed value, and a finished body resumes [completion].
 */
abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: za.Continuation<Any?>?) : za.Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: za.Continuation<Any?>): za.Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // A failed incoming result throws inside runCatching, so it reaches completion as a
        // failure without invokeSuspend running. Exceptions from invokeSuspend travel the same
        // way.
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        // A suspended body will be resumed later, so completion must not be resumed now.
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion!!.resumeWith(outcome)
        }
    }

    companion object {
        /** The same continuation under the za name. */
        @JvmStatic
        fun wrap(continuation: kotlin.coroutines.Continuation<Any?>): za.Continuation<Any?> =
            continuation as? za.Continuation<Any?> ?: object : za.Continuation<Any?> {
                override val context: CoroutineContext get() = continuation.context
                override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
            }
    }
}
