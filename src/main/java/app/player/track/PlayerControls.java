/*
 * A FrameLayout that holds the PlayerHandle it controls in a public field, null until assigned.
 */
package app.player.track;

import android.content.Context;
import android.widget.FrameLayout;

import media.PlayerHandle;

/** Library name: a player control view; player is the player it controls. */
public class PlayerControls extends FrameLayout {
    public PlayerHandle player;

    public PlayerControls(Context context) {
        super(context);
    }
}
