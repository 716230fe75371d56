/*
 * Throws the stored exception when the value is a failed Result; otherwise it returns.
 */
package d5

/** Library name: kotlin.ResultKt. */
object ResultChecks {
    /** Rethrows the failure of a resumed value held as a Result. */
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Result<*>) value.getOrThrow()
    }
}
