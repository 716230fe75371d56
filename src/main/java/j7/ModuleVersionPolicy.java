// Reports the local and remote versions of a dynamically loaded module.
package j7;

import android.content.Context;

/**
 * Both methods take a Context and a module name and return an int; i also takes forceStaging.
 */
public interface ModuleVersionPolicy {
    int i(Context context, String name, boolean forceStaging);

    int s(Context context, String name);
}
