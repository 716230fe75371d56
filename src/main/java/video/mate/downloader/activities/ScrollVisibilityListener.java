/*
 * Lets pull-to-refresh start only when the watched view is scrolled to the very top, so a downward
 * swipe in mid-page scrolls instead of refreshing. At scrollY 240 the layout is disabled; back at
 * 0 it is enabled again.
 */
package video.mate.downloader.activities;

import android.util.Log;
import android.view.View;

public final class ScrollVisibilityListener implements View.OnScrollChangeListener {
    public final WebMainActivity activity;

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.d("refreshOrStop", "WebView scrollY: " + scrollY + ", SwipeRefreshLayout enabled: " + (scrollY == 0));
        activity.swipeRefreshLayout.setEnabled(scrollY == 0);
    }

    public ScrollVisibilityListener(WebMainActivity webMainActivity) {
        this.activity = webMainActivity;
    }
}
