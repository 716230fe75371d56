/*
 * A global mutable switch, false by default, read without synchronization.
 */
package app.config;

/** Switches: suggestionsDisabled turns the suggestion server off. */
public final class Flags {
    public static boolean suggestionsDisabled;
}
