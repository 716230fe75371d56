/*
 * Binds a delegate to a context kept in a mutable public field.
 */
package theme;

import android.content.Context;

/** A theme delegate bound to a context. */
public class ThemeManagerImpl extends ThemeManager {
    public Context context;

    public ThemeManagerImpl(Context context) {
        this.context = context;
    }
}
