/*
 * Holds only the Player reference; nothing here sets a surface.
 */
package app.dispatch;

import androidx.media3.common.Player;

/** Listens to a surface host for a player whose video surface it sets. */
public class SurfaceListener {
    public Player player;
}
