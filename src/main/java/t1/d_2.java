package t1;

import android.media.AudioAttributes;

import androidx.media.AudioAttributesCompat;

/** Library name: AudioAttributesCompat (b = wrap). */
public final class d_2 {
    private d_2() {
    }

    public static AudioAttributesCompat b(AudioAttributes attributes) {
        return AudioAttributesCompat.wrap(attributes);
    }
}
