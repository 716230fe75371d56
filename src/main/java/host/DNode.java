/*
 * The static dispatch only calls node.dispatch(), so a null node throws NullPointerException.
 */
package host;

/** A node that dispatches its own work. */
public interface DNode {
    void dispatch();

    static void dispatch(DNode node) {
        node.dispatch();
    }
}
