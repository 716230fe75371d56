/*
 * Mutable engine state: a context and an AudioSession created with each engine.
 */
package app.dispatch;

import android.content.Context;

import java.util.function.IntConsumer;

/** A player engine: its context and its audio session. */
public class PlayerEngine {
    /** The audio session id, its handler (a common.HandlerPoster) and who hears of a new id. */
    public static class AudioSession implements IntConsumer {
        public int sessionId;
        public Object handler;
        public IntConsumer listener;

        @Override
        public void accept(int id) {
            // accept only forwards the id to listener, dropping it when listener is null; it
            // leaves sessionId as it was.
            if (listener != null) {
                listener.accept(id);
            }
        }
    }

    public Context context;
    public AudioSession audioSession = new AudioSession();
}
