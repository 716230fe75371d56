/*
 * Goes through the application context, so the service is not bound to an activity.
 * getSystemService may return null, and the cast passes a null through.
 */
package platform;

import android.content.Context;
import android.media.AudioManager;

/** System services from a context. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
