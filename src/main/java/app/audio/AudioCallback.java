/*
 * A no-argument callback; implementers react to a track release.
 */
package app.audio;

/** Hears that an audio track was released. */
public interface AudioCallback {
    void onReleased();
}
