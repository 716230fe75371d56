// A pooled message digest for image cache keys.
package e6;

import java.security.MessageDigest;

/**
 * Holds one MessageDigest, which keeps state and is not thread-safe.
 */
public final class PooledDigest {
    public final MessageDigest digest;

    public PooledDigest(MessageDigest digest) {
        this.digest = digest;
    }
}
