// A media DRM key request.
package d2;

public final class s_2 {
    public final byte[] data;
    public final String licenseServerUrl;

    public s_2(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
