/*
 * Holds a session's allowed commands as an ordered list inside a nested Commands object.
 */
package app.session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The commands a session allows. */
public final class CommandSet {
    public static final CommandSet EMPTY = new CommandSet();

    /** The commands in order. */
    public static final class Commands {
        public final List<Command> items = new ArrayList<>();

        public Iterator<Command> iterate() {
            // Returns the live list's iterator, so its remove changes items.
            return items.iterator();
        }
    }

    public final Commands commands = new Commands();
}
