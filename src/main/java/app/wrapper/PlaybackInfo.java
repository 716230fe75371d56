/*
 * Holds the six values of a media controller's playback info in final fields, each set once by the
 * constructor.
 */
package app.wrapper;

import androidx.media.AudioAttributesCompat;

/** A media controller's playback info, as MediaControllerCompat.PlaybackInfo holds it (whose constructor is not public). */
public final class PlaybackInfo {
    public final int playbackType;
    public final AudioAttributesCompat audioAttributes;
    public final int volumeControl;
    public final int maxVolume;
    public final int currentVolume;
    public final String volumeControlId;

    /**
     * The order is playbackType, audio attributes, volumeControl, maxVolume, currentVolume, then
     * control id. Four of these are ints, so swapped arguments still compile.
     */
    public PlaybackInfo(int playbackType, AudioAttributesCompat audioAttributes, int volumeControl, int maxVolume,
            int currentVolume, String volumeControlId) {
        this.playbackType = playbackType;
        this.audioAttributes = audioAttributes;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.volumeControlId = volumeControlId;
    }
}
