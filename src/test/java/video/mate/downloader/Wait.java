/*
 * Lets tests wait for work done on other threads whose results reach the UI through main-looper
 * posts.
 */
package video.mate.downloader;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Tests' wait for work on other threads: runs the main looper's due work until the condition holds. */
public final class Wait {
    private Wait() {}

    /** Fails with {@code what} when the condition does not hold within {@code millis}. */
    public static void until(long millis, String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, because the awaited work runs on real threads.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            // The assertion is checked only while the condition is false, so a condition that
            // already holds never fails even with zero millis.
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The short sleep gives the other threads time to post before the looper is idled
            // again.
            Thread.sleep(20);
        }
    }
}
