// A media DRM provisioning request.
package d2;

public final class t_2 {
    public final byte[] data;
    public final String defaultUrl;

    public t_2(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
