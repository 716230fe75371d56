package zb

/** Library name: the default coroutine dispatcher's type. */
typealias DefaultScheduler = kotlinx.coroutines.CoroutineDispatcher
