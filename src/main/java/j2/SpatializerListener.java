// The spatializer state listener of a player.
package j2;

import android.media.Spatializer;

/**
 * Keeps the player it was built with. As a platform Spatializer.OnSpatializerStateChangedListener,
 * it is told when the spatializer it is added to changes its enabled or available state.
 */
public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final SpatializerPlayer player;

    public SpatializerListener(SpatializerPlayer player) {
        this.player = player;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
