package app.wrapper;

import androidx.media.AudioAttributesCompat;

/** Library name: MediaControllerCompat.PlaybackInfo. */
public final class z1_2 {
    public final int playbackType;
    public final AudioAttributesCompat audioAttributes;
    public final int volumeControl;
    public final int maxVolume;
    public final int currentVolume;
    public final String volumeControlId;

    public z1_2(int playbackType, AudioAttributesCompat audioAttributes, int volumeControl, int maxVolume,
            int currentVolume, String volumeControlId) {
        this.playbackType = playbackType;
        this.audioAttributes = audioAttributes;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.volumeControlId = volumeControlId;
    }
}
