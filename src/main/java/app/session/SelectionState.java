/*
 * A mutable record of a client's selection. The six-argument constructor fills the media button
 * sender fields and leaves client null; the empty one leaves every field at its default.
 */
package app.session;

import app.clients.ClientInfo;

/** A selection made by a client. */
public class SelectionState {
    public ClientInfo client;
    // A media button sender (fetch2 DispatchRunnable kind 28): who, its library version, interface version, trust, callback, hints
    public Object sender;
    public int libraryVersion;
    public int interfaceVersion;
    public boolean trusted;
    public Object callback;
    /**
     * Stored as given with no copy, so later changes to the bundle show here; null unless
     * supplied.
     */
    public android.os.Bundle connectionHints;

    public SelectionState() {
    }

    public SelectionState(Object sender, int libraryVersion, int interfaceVersion, boolean trusted, Object callback, android.os.Bundle connectionHints) {
        this.sender = sender;
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.trusted = trusted;
        this.callback = callback;
        this.connectionHints = connectionHints;
    }
}
