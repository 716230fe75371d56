/*
 * Mutable pair: package name, null by default, and uid, 0.
 */
package app.clients;

/** A connected client: its package and uid. */
public class ClientInfo {
    public String packageName;
    public int uid;
}
