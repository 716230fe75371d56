/*
 * Each call owns its own Control, whose volatile flag lets a cancel from another thread be seen at
 * once.
 */
package app.http;

/** An HTTP call; control says whether it was cancelled. */
public class HttpCall {
    /** The call's cancel switch. */
    public static class Control {
        public volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }
    }

    public final Control control = new Control();
}
