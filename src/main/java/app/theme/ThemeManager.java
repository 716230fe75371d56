/*
 * Sets the app-wide default night mode, which AppCompat applies across the app's activities.
 */
package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

/** Night mode switch: 1 light, 2 dark (AppCompatDelegate.MODE_NIGHT_NO / MODE_NIGHT_YES). */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
