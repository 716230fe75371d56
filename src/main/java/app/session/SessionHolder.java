/*
 * Owns one registry of connected controllers, created together with the holder.
 */
package app.session;

import app.registry.SessionRegistry;

/** A session and its connected controllers. */
public final class SessionHolder {
    public final SessionRegistry connectedControllers = new SessionRegistry();
}
