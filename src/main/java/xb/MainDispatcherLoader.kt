package xb

import kotlinx.coroutines.Dispatchers
import tb.HandlerDispatcher

/** Library name: kotlinx.coroutines.internal.MainDispatcherLoader. */
object MainDispatcherLoader {
    val dispatcher: HandlerDispatcher
        get() = Dispatchers.Main
}
