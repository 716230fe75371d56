/*
 * EMPTY wraps the platform's empty LocaleList, which exists from API 24, and one instance is
 * shared by every caller.
 */
package locale;

import android.os.LocaleList;

/** The app's chosen locales. */
public final class AppLocales {
    public static final AppLocales EMPTY = new AppLocales(new PlatformLocales(LocaleList.getEmptyLocaleList()));

    public final PlatformLocales impl;

    public AppLocales(PlatformLocales impl) {
        this.impl = impl;
    }
}
