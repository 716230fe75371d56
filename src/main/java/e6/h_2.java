// A pooled message digest for image cache keys.
package e6;

import java.security.MessageDigest;

public final class h_2 {
    public final MessageDigest digest;

    public h_2(MessageDigest digest) {
        this.digest = digest;
    }
}
