/*
 * Shares static state across all delegates; the list holds weak references, so listed delegates
 * can still be collected and their entries then read null.
 */
package theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import locale.AppLocales;

/** An activity's theme delegate; the statics track live delegates and the app's locales. */
public abstract class ThemeManager {
    public static final ArrayList<WeakReference<ThemeManager>> activeDelegates = new ArrayList<>();
    public static AppLocales requestedLocales;
    public static boolean localesSynced;
}
