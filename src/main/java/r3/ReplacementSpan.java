package r3;

/** Marks text to be removed from a cue. */
public final class ReplacementSpan {
}
