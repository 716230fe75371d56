/*
 * An immutable holder for a command's integer result code.
 */
package app.session;

/** The result code of a command. */
public final class CommandResult {
    public final int code;

    public CommandResult(int code) {
        this.code = code;
    }
}
