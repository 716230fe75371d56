/*
 * Turns taps on the main screen's bottom navigation into actions on the MainActivity given at
 * construction, and gives the main content padding from the system window insets. Both callbacks
 * act only through that activity; the insets callback also reads its binding field, and fails with
 * an exception if that field is still null. Menu ids other than the three handled here are left to
 * the navigation bar's default handling.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.fileinfo.AppConfig;
import databinding.MainBinding;
import overlay.OverlayHelper;
import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the main screen's navigation items and applies window insets to its layout.
 *
 * <p>The home item asks for the overlay permission or, once granted, starts the monitor; the
 * downloads and settings items open their activities.
 */
public final class MainMenuListener implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener {

    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false for a handled item tells the navigation bar not to mark it as selected, so
     * the highlighted tab stays where it was; any other id returns true and the bar selects it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        String lastUrl = MainActivity.lastUrl;
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_home) {
            int state = OverlayHelper.state;
            MainActivity activity = this.activity;
            // The settings intent targets this app by a package: URI built from its package name
            // and is started with request code 101; once the permission exists, the tap goes
            // straight to startMonitorService.
            if (!Settings.canDrawOverlays(activity)) {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 101);
            } else {
                activity.startMonitorService();
            }
            // The check icon is set on both paths, including when only the permission screen has
            // been opened.
            item.setIcon(R.drawable.ic_check);
            return false;
        }
        if (itemId == R.id.navigation_downloads) {
            Intent downloadsIntent = new Intent(this.activity, DownloadsManagerActivity.class);
            int configState = AppConfig.state;
            this.activity.startActivity(downloadsIntent);
            return false;
        }
        // Any id that is not home, downloads or settings exits here, before the settings intent is
        // built.
        if (itemId != R.id.navigation_settings) {
            return true;
        }
        Intent settingsIntent = new Intent(this.activity, WebMainActivity.class);
        int configState = AppConfig.state;
        this.activity.startActivity(settingsIntent);
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        String lastUrl = MainActivity.lastUrl;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Insets bars = insets.getInsets(519);
        Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
        MainBinding mainBinding = this.activity.binding;
        if (mainBinding != null) {
            mainBinding.content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning CONSUMED reports these insets as used up by this view.
            return WindowInsetsCompat.CONSUMED;
        }
        // This throws UninitializedPropertyAccessException naming binding; the throw null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
