package vb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Library name: kotlinx.coroutines.flow.FlowKt. */
object j0_2 {
    /** distinctUntilChanged */
    @JvmStatic
    fun <T> f(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
