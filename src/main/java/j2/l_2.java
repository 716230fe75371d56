// The spatializer state listener of a player.
package j2;

import android.media.Spatializer;

public final class l_2 implements Spatializer.OnSpatializerStateChangedListener {
    public final q_2 player;

    public l_2(q_2 player) {
        this.player = player;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
