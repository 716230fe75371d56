/*
 * The completer may be kept and called after toListenableFuture returns.
 */
package futures;

/** Attaches a completer and returns a label for the future. */
public interface FutureResolver {
    Object toListenableFuture(FutureCompleter completer);
}
