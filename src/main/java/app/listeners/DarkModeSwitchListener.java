/*
 * Reacts to the dark-mode switch by storing the checked state under the "dark_mode" preference key
 * and then applying the matching night mode right away through ThemeManager.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.theme.ThemeManager;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Persist the selection to shared preferences
        SharedPreferences preferences = com.bumptech.glide.AppStatics.preferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("dark_mode", isChecked);
        // apply() writes to disk asynchronously, so the theme change below does not wait on
        // storage.
        editor.apply();

        // 2 selects the dark theme, 1 the light theme
        ThemeManager.setNightMode(isChecked ? 2 : 1);
    }
}
