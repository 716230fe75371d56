/*
 * The field is static, so every reader in the process sees one value, 0 by default.
 */
package overlay;

/** Overlay state the main screen's menu reads before asking for the overlay permission; nothing sets it. */
public final class OverlayHelper {
    public static int state;

    private OverlayHelper() {
    }
}
