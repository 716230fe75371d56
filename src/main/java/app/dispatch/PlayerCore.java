/*
 * Each core starts with a fresh Snapshot whose playerState is 0 until updated.
 */
package app.dispatch;

/** A player's core: its latest state snapshot. */
public class PlayerCore {
    /** The state at one moment. */
    public static class Snapshot {
        public int playerState;
    }

    public Snapshot snapshot = new Snapshot();
}
