// Listener for media DRM events.
package d2;

/**
 * Has no members; MediaDrmSessions.l accepts an implementation of it.
 */
public interface DrmEventListener {
}
