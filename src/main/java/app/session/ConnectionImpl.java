/*
 * The operations a controller needs from its session: connection state, the allowed commands, and
 * sending a command.
 */
package app.session;

import app.futures.PendingResult;

/** A connection to a media session. */
public interface ConnectionImpl {
    boolean isConnected();

    CommandSet getCommands();

    PendingResult sendCommand(Command command);
}
