/*
 * Immutable pair of the framework session token, which is public, and a Session kept private and
 * handed out only through a().
 */
package z3;

import android.media.session.MediaSession;
import android.os.RemoteException;

/** Library name: MediaSessionCompat.Token: the framework token and the session's extra binder (a()). */
public final class j0_2 {
    /** The session's extra binder, which serves the compat playback state. */
    public interface Session {
        /**
         * Declares RemoteException, so each caller of e has to handle it.
         */
        p0_2 e() throws RemoteException;
    }

    public final MediaSession.Token token;
    private final Session session;

    public j0_2(MediaSession.Token token, Session session) {
        this.token = token;
        this.session = session;
    }

    public Session a() {
        return session;
    }
}
