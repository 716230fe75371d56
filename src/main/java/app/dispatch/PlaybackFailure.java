/*
 * A checked exception carrying a message and the underlying cause.
 */
package app.dispatch;

/** A failure raised while playing media. */
public class PlaybackFailure extends Exception {
    public PlaybackFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
