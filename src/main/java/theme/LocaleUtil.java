/*
 * Reads and writes the app's locales; each method casts its Object argument to LocaleManager, so
 * any other object throws ClassCastException.
 */
package theme;

import android.app.LocaleManager;
import android.os.LocaleList;

/** The app's locales through the platform LocaleManager (API 33). */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static LocaleList getLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
