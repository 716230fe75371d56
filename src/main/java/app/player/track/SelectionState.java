/*
 * selectedKey starts at -1, which matches no position, so nothing is selected before a tap.
 */
package app.player.track;

/** The format cell tapped last in FormatAdapter, and its position. */
public final class SelectionState {
    public Object selected;
    public int selectedKey = -1;
}
