package app.futures;

/** A result set by its producer. */
public final class ResultSink extends FutureHolder {
}
