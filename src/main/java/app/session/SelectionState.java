package app.session;

import app.clients.ClientInfo;

/** A selection made by a client. */
public class SelectionState {
    public ClientInfo client;
}
