/*
 * Times touches on this field, and a short tap replaces the text of the handler's URL view with
 * the current tab's URL, its scheme colored. ACTION_DOWN records the time and sets touchStarted,
 * ACTION_CANCEL clears it, and ACTION_UP reads both. The listener must be set through
 * setOnPreFocusListener and must be a SearchPreFocusHandler, or the cast throws
 * ClassCastException.
 */
package video.mate.downloader.view.customView;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import browser.SearchPreFocusHandler;

import config.AppConstants;

import o.o_2;

import text.HtmlColor;

import ui.TabModel;

import widgets.PreFocusListener;

public class SearchView extends o_2 {
    /**
     * Wall-clock time of the last ACTION_DOWN. For example, a down at 1000 and an up at 1300 with
     * a 500 ms long-press timeout count as a tap.
     */
    public long touchDownTime;
    /**
     * Set on ACTION_DOWN and cleared only by ACTION_CANCEL; ACTION_UP leaves it set.
     */
    public boolean touchStarted;
    public PreFocusListener preFocusListener;

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {

        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            touchStarted = true;
        } else if (action != MotionEvent.ACTION_UP) {
            // Other actions, such as moves, change neither field.
            if (action == MotionEvent.ACTION_CANCEL) {
                touchStarted = false;
            }
        } else if (!(!touchStarted || (System.currentTimeMillis() - touchDownTime) >= ((long) ViewConfiguration.getLongPressTimeout()) || preFocusListener == null)) {
            // A short tap shows the current URL with its scheme colored
            SearchPreFocusHandler searchPreFocusHandler = (SearchPreFocusHandler) preFocusListener;
            TabModel currentTab = searchPreFocusHandler.tabManager.getCurrentTab();

            if (currentTab != null) {
                String currentUrl = currentTab.getUrl();

                TextView updatedTextView = searchPreFocusHandler.urlView;

                String[] entries = AppConstants.entries;
                String displayedUrl = currentUrl;

                if (currentUrl == null) {
                    // A tab with no URL yet shows an empty bar.
                    displayedUrl = "";
                } else if (currentUrl.startsWith("https://")) {
                    displayedUrl = HtmlColor.colorize("<font color='#4CAF50'>{content}</font>".replace("{content}", "https://")).append(currentUrl.substring(8)).toString();
                } else if (currentUrl.startsWith("http://")) {
                    displayedUrl = HtmlColor.colorize("<font color='#9E9E9E'>{content}</font>".replace("{content}", "http://")).append(currentUrl.substring(7)).toString();
                }


                // URLs with any other scheme reach Html.fromHtml unchanged, so markup-like
                // characters in them are interpreted.
                updatedTextView.setText(Html.fromHtml(displayedUrl, 0), TextView.BufferType.SPANNABLE);

                // After the URL is shown, the handler's swipe-refresh indicator is switched off.
                searchPreFocusHandler.swipeRefreshLayout.setRefreshing(false);
            }
        }
        // The event always goes on to super, so normal text handling still happens after a tap.
        return super.onTouchEvent(motionEvent);
    }

    public void setOnPreFocusListener(PreFocusListener preFocusListener) {
        this.preFocusListener = preFocusListener;
    }
}
