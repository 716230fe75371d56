/*
 * A controller tied to one looper; verifyThread is the guard callers run before touching it.
 */
package app.session;

import android.os.Looper;

/** A media controller bound to the thread of its looper; impl is its session connection. */
public class MediaPlayer {
    public final Looper looper;
    public ConnectionImpl impl;

    public MediaPlayer(Looper looper) {
        this.looper = looper;
    }

    public void verifyThread() {
        // Compares loopers by identity; a thread without a looper gets null and fails unless
        // looper itself is null.
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("MediaController method is called from a wrong thread.");
        }
    }
}
