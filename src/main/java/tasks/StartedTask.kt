package tasks

import kotlinx.coroutines.CoroutineScope

/** The block repeatOnLifecycle runs while the lifecycle is started. */
typealias StartedTask = suspend CoroutineScope.() -> Unit
