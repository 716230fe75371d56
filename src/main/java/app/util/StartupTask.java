/*
 * One-method callback; start takes no arguments and returns nothing.
 */
package app.util;

/** Work that starts once the audio manager is known. */
public interface StartupTask {
    void start();
}
