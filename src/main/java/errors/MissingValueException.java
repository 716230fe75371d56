package errors;

/** Library name: kotlin.KotlinNullPointerException: a value that must be there was missing. */
public final class MissingValueException extends NullPointerException {
}
