/*
 * Every entry gets a fresh Owner whose listener starts null.
 */
package app.dispatch;

/** A registered listener, reached through its owner. */
public class ListenerEntry {
    /** Holds the listener. */
    public static class Owner {
        public Object listener;
    }

    public Owner owner = new Owner();
}
