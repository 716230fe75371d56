/*
 * One method lets callers queue an owner task for a client.
 */
package app.session;

import app.clients.ClientInfo;

/** Takes tasks for a client. */
public interface AdapterOwner {
    void post(int what, OwnerTask task, ClientInfo client, boolean flag);
}
