package app.futures;

/** A settable result. */
public final class TrustedResult extends SettableResult {
}
