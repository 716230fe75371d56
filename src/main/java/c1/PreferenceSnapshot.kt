/*
 * Returns the same map it was given; nothing is copied here.
 */
package c1

/** The preferences at one time. */
class PreferenceSnapshot(private val values: Map<String, Any?>) {
    fun asMap(): Map<String, Any?> = values
}
