/*
 * A single mutable slot for a SurfaceSyncGroup, null until assigned.
 */
package app.surface;

import android.window.SurfaceSyncGroup;

/** Holds the surface sync group of the latest surface change (API 34). */
public class SyncHolder {
    public SurfaceSyncGroup syncGroup;
}
