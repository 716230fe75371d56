/*
 * Only a holder for each row's subtext, null until something assigns the array.
 */
package app.player.track;

/** The main list of a player's settings window: each row's subtext. */
public class SettingsList {
    public String[] subtexts;
}
