/*
 * Checks the two ways the app moves between screens: the splash's timed hand-over to the browser
 * home and the home's bottom navigation. Both tests read the next started activity from
 * Robolectric's shadow instead of launching it, so they assert only which class was asked for.
 */
package video.mate.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.concurrent.TimeUnit;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;
import video.mate.downloader.videomate.ui.activities.MainActivity;
import video.mate.downloader.videomate.ui.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensBrowserHomeAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must start the next screen and finish within 600 ms of looper time, otherwise
        // getNextStartedActivity returns null and the next line fails with a NullPointerException.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomNavigationOpensLinkAndDownloadsScreens() {
        WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.bottomNavigation);
        // Selecting an item by id fires the same listener as a tap, so each selection should start
        // exactly one activity.
        navigation.setSelectedItemId(R.id.navigation_link);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        navigation.setSelectedItemId(R.id.navigation_downloads);
        assertEquals(DownloadsManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
