/*
 * Creates a new platform SurfaceSyncGroup on every call, always named surface-sync; the class has
 * no instances.
 */
package app.dispatch;

import android.window.SurfaceSyncGroup;

/** Makes surface sync groups (API 34). */
public final class SurfaceSyncGroupApi31 {
    private SurfaceSyncGroupApi31() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("surface-sync");
    }
}
