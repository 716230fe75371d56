// Adds an option value to an image cache key digest.
package x6;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    /**
     * Single abstract method, so a lambda can implement it.
     */
    void d(byte[] keyBytes, Object value, MessageDigest digest);
}
