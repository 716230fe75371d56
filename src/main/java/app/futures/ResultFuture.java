package app.futures;

/** A command's pending result. */
public final class ResultFuture extends FutureHolder {
}
