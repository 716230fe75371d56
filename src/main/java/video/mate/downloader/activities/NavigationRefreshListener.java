/*
 * Routes bottom navigation taps and pull-to-refresh gestures for WebMainActivity. A tap either
 * starts another activity or, for home, swaps the browser container for the home container inside
 * the same activity. A refresh always delegates to the activity's refreshOrStop.
 */
package video.mate.downloader.activities;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One object serves as both the navigation handler and the refresh callback. The kind only affects
 * logging in onRefresh().
 */
public final class NavigationRefreshListener implements NavigationBarView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final WebMainActivity owner;


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        WebMainActivity owner = this.owner;
        // Both download items open the same DownloadsManagerActivity, and the settings item starts
        // a new WebMainActivity. An id that matches no branch does nothing.
        if (menuItem.getItemId() == R.id.navigation_downloading) {
            owner.startActivity(new Intent(owner, DownloadsManagerActivity.class));
        } else if (menuItem.getItemId() == R.id.navigation_downloads) {
            owner.startActivity(new Intent(owner, DownloadsManagerActivity.class));
        } else if (menuItem.getItemId() == R.id.navigation_settings) {
            owner.startActivity(new Intent(owner, WebMainActivity.class));
        } else if (menuItem.getItemId() == R.id.navigation_home) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the browser is hidden and the home screen
            // shown without leaving the activity.
            owner.browserContainer.setVisibility(8);
            owner.homeContainer.setVisibility(0);
        } else if (menuItem.getItemId() == R.id.navigation_link) {
            owner.startActivity(new Intent(owner, MainActivity.class));
        }
        // Returning false tells the navigation bar not to mark the tapped item as selected, so the
        // highlight stays where it was.
        return false;
    }

    public NavigationRefreshListener(WebMainActivity webMainActivity, int kind) {
        this.kind = kind;
        this.owner = webMainActivity;
    }

    @Override
    public void onRefresh() {
        WebMainActivity webMainActivity = this.owner;
        switch (kind) {
            case 2:
                Log.d("refreshOrStop", "SwipeRefreshLayout: onRefresh triggered");
                webMainActivity.refreshOrStop();
                break;
            default:
                webMainActivity.refreshOrStop();
                break;
        }
    }

}
