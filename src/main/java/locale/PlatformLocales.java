/*
 * The LocaleList is kept as given; LocaleList is immutable, so every holder can share it.
 */
package locale;

import android.os.LocaleList;

/** Locales held as a platform LocaleList. */
public final class PlatformLocales {
    public final LocaleList localeList;

    public PlatformLocales(LocaleList localeList) {
        this.localeList = localeList;
    }
}
