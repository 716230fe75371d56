/*
 * A global set of custom action names; isAllowed is a plain membership test.
 */
package app.session;

import java.util.HashSet;
import java.util.Set;

/** Custom actions that may be sent even when a session does not list them. */
public final class CommandChecks {
    public static final Set<String> allowedActions = new HashSet<>();

    private CommandChecks() {
    }

    public static boolean isAllowed(String action) {
        // False for null unless null was added to the set.
        return allowedActions.contains(action);
    }
}
