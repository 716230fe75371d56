/*
 * Re-exports Kotlin's coroutine suspension marker as a static field that Java code can read.
 */
package ab

/** Library name: kotlin.coroutines.intrinsics.CoroutineSingletons: the suspension marker. */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
