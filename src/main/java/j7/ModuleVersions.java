// Versions of dynamically loaded modules. None ships with this app, so every version is 0.
package j7;

import android.content.Context;

/**
 * Uninstantiable holder of static lookups. Neither a nor d reads its arguments, so a null context
 * or name is accepted and 0 comes back.
 */
public final class ModuleVersions {
    private ModuleVersions() {}

    public static int a(Context context, String name) {
        return 0;
    }

    public static int d(Context context, String name, boolean forceStaging) {
        return 0;
    }
}
