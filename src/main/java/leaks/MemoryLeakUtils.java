// Holds the looked-up InputMethodManager.finishInputLocked method of the input-method leak fix.
package leaks;

import java.lang.reflect.Method;

/**
 * The Method starts null; because the field is static, one lookup is shared across the whole
 * process.
 */
public final class MemoryLeakUtils {
    public static Method finishInputLockedMethod;

    private MemoryLeakUtils() {}
}
