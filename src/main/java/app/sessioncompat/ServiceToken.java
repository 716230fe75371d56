/*
 * An immutable identity of a media button sender, fixed at construction, so one token always
 * describes one sender.
 */
package app.sessioncompat;

/** Who sent a media button intent: a package with its pid and uid (-1 when unknown). */
public final class ServiceToken {
    public final String packageName;
    public final int pid;
    public final int uid;

    public ServiceToken(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
