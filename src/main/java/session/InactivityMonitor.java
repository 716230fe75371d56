/*
 * Holds an idle-time counter and a Host whose state field is typed Object.
 */
package session;

/** Counts idle time for a session host; the host's state is a SessionState. */
public class InactivityMonitor {
    /** Holds the session state. */
    public static class Host {
        public Object state;
    }

    public long idleTime;
    public Host host = new Host();
}
