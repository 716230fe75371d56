/*
 * An immutable session command value; the only constructor builds a custom one.
 */
package app.session;

import android.os.Bundle;

/** A session command: a code, or code 0 with a custom action and extras. */
public final class Command {
    public final int code;
    public final String action;
    public final Bundle extras;

    public Command(String action, Bundle extras) {
        // Code 0 marks a custom command, known by its action and extras.
        this.code = 0;
        this.action = action;
        this.extras = extras;
    }
}
