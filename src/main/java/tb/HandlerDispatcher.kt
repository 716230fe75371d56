package tb

/** Library name: kotlinx.coroutines.android.HandlerDispatcher, the main-thread dispatcher. */
typealias HandlerDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
