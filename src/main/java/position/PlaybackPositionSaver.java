/*
 * Stores positions in the private "playback_positions" preferences, keyed by media path. Both save
 * and savePosition write with apply, which updates memory at once and writes to disk in the
 * background.
 */
package position;

import android.content.Context;
import android.content.SharedPreferences;

/** Playback positions in milliseconds, keyed by media path. */
public final class PlaybackPositionSaver {
    public final SharedPreferences prefs;

    public PlaybackPositionSaver(Context context) {
        prefs = context.getSharedPreferences("playback_positions", Context.MODE_PRIVATE);
    }

    /**
     * position is a Long, so a null value throws NullPointerException when it is unboxed for
     * putLong.
     */
    public void save(String path, Long position) {
        prefs.edit().putLong(path, position).apply();
    }

    /** Within the last 5 s of the media the entry is dropped, so the next opening starts over. */
    public void savePosition(String path, long position, long duration) {
        // For duration 60000, position 56000 reaches 55000 and the entry is removed, while
        // position 50000 is saved. A duration of 0 or less always saves.
        if (duration > 0 && position >= duration - 5000) {
            prefs.edit().remove(path).apply();
        } else {
            save(path, position);
        }
    }
}
