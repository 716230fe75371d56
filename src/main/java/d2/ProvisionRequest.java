// A media DRM provisioning request.
package d2;

/**
 * Immutable pair of provisioning request bytes and a default URL; MediaDrmSessions.f returns it.
 */
public final class ProvisionRequest {
    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
