/*
 * Callers must handle both a direct value and the suspension marker from load.
 */
package h4

import kotlin.coroutines.Continuation

/** Loads data; load is a suspend call in its compiled form (the result, or the suspension marker). */
interface DataLoader {
    fun load(continuation: Continuation<Any?>): Any?
}
