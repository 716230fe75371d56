package app.player.track;

/** The main list of a player's settings window: f holds each row's subtext. */
public class q_2 {
    public String[] f;
}
