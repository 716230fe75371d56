/*
 * A single-method callback for redrawing track views on demand.
 */
package app.player.track;

/** Something whose track views can be refreshed. */
public interface TrackController {
    void refresh();
}
