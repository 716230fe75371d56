/*
 * Keeps a static AudioManager, null until assigned, and a checkNotNull that throws
 * NullPointerException with the message, else returns the value.
 */
package app.audio;

import android.media.AudioManager;

/** The player's audio manager, set at startup, and a not-null check with a message. */
public final class AudioSupport {
    public static AudioManager audioManager;

    private AudioSupport() {
    }

    public static Object checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
