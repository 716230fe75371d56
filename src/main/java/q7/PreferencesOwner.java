// An owner of shared preferences (p1 returns them).
package q7;

import android.content.SharedPreferences;

/**
 * Each implementation decides which SharedPreferences file p1 hands out.
 */
public interface PreferencesOwner {
    SharedPreferences p1();
}
