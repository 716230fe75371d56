// A media DRM key request.
package d2;

/**
 * Immutable pair of request bytes and a license server URL; MediaDrmSessions.u returns it.
 */
public final class KeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;

    public KeyRequest(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
