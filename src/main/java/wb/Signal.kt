/*
 * A Kotlin object, so instance always returns this same single Signal.
 */
package wb

/** A value-less signal sent through a flow. */
object Signal {
    val instance: Signal
        get() = this
}
