/*
 * The int command codes are defined by the player implementation, not by this interface.
 */
package media;

/** Library name: a player; hasCommand tells whether it offers a command. */
public interface PlayerHandle {
    boolean hasCommand(int command);
}
