/*
 * Drives the browser home screen through its own views and checks what each action loads and what
 * it stores in the default shared preferences. Small helpers wrap the repeated steps: typing into
 * the address box, choosing a search engine in the picker dialog, opening the settings dialog and
 * calling the WebView client's request hook. Database and ad-block work runs on other threads, so
 * the helpers block on it and then idle the main looper to run the UI posts that work queued.
 * Every test builds a fresh home screen in its @Before method.
 */
package video.mate.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dbutil.DbRunner;
import app.dispatch.DispatchTask;
import app.entities.BookmarkEntry;
import app.queries.QueryFunction;
import app.util.AdBlockState;
import app.util.UrlUtils;
import video.mate.downloader.R;
import video.mate.downloader.database.room.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeTest {
    /**
     * Rebuilt before every test, so no test sees another's tabs or views.
     */
    WebMainActivity home;
    /**
     * The same default preferences the activity writes to, read back to check what each action
     * stored.
     */
    SharedPreferences prefs;

    @Before
    public void start() {
        // The database singleton would otherwise outlive the application it was opened for, and
        // the next test would get a handle on the previous test's files.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null; // each test's app has its own files
        }
        home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(home);
    }

    /** Runs work on another thread (the database refuses the main one) and waits for the UI posts. */
    static <T> T offMainThread(Callable<T> work) throws Exception {
        // FutureTask.get blocks until the work is done and rethrows its failure wrapped in an
        // ExecutionException, so a database error fails the test.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        T result = task.get();
        ShadowLooper.idleMainLooper();
        return result;
    }

    void drainBackground() throws Exception {
        // Waiting on an empty task submitted to the activity's background executor blocks this
        // thread until that task has run; idling the looper then runs what the background work
        // posted to the UI.
        home.background.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Uses the IME GO action, the same path as the keyboard's enter key, and idles so posted loads
     * take place.
     */
    void type(String text) {
        home.searchInput.setText(text);
        home.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
    }

    String loaded() {
        return shadowOf(home.webView).getLastLoadedUrl();
    }

    /**
     * The label opens a single-choice dialog; the row is checked first and only the positive
     * button applies it, and the dialog is returned so callers can inspect it.
     */
    AlertDialog pickEngine(int row) {
        home.searchLabel.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(row);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    @Test
    public void typedUrlAndSearchLoadAndTheChosenEngineIsStoredAndUsed() {
        type("example.org/page");
        // A bare host and path gains the http scheme, and the address box is cleared once the page
        // loads.
        assertEquals("http://example.org/page", loaded());
        assertEquals("", home.searchInput.getText().toString());

        // Row 3 is the fourth engine, so its flag FAB_VALUE_FOUR must be on and the first engine's
        // flag off.
        pickEngine(3);
        assertTrue(prefs.getBoolean("FAB_VALUE_FOUR", false));
        assertFalse(prefs.getBoolean("FAB_VALUE_ONE", true));
        assertEquals("DuckDuckGo", home.searchLabel.getText().toString());
        type("cats and dogs");
        // Typed search text is form-encoded, so spaces become plus signs.
        assertEquals("https://duckduckgo.com/?q=cats+and+dogs", loaded());

        home.findViewById(R.id.voiceButton).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent heard = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(List.of("red fox")));
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, heard);
        // A spoken result takes a different path from typed text and is percent-encoded, so the
        // space becomes %20.
        assertEquals("https://duckduckgo.com/?q=red%20fox", loaded());

        // A second home screen must read the stored choice back, both as its search prefix and as
        // the row the picker shows checked.
        WebMainActivity next = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        assertEquals("https://duckduckgo.com/?q=", next.searchUrl);
        next.searchLabel.performClick();
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void urlTextKeepsItsPathAndSearchTextIsEncoded() {
        // Trims the spaces and lowercases the scheme but keeps the host and path case as typed.
        assertEquals("https://Example.com/A", UrlUtils.normalizeUrl(" HTTPS://Example.com/A ", "https://s/?q=%s"));
        // Text that is not an address goes into the template's %s with & encoded as %26 and the
        // space as a plus sign.
        assertEquals("https://s/?q=a%26b+c", UrlUtils.normalizeUrl("a&b c", "https://s/?q=%s"));
        assertEquals("http://a.org/", UrlUtils.normalizeUrl("a.org", "https://s/?q=%s"));
    }

    @Test
    public void eachEngineRowLeavesExactlyItsOwnPrefOn() {
        String[] names = home.getResources().getStringArray(R.array.fab_choice);
        // Picking every row in turn checks that each choice clears all the others, not only that
        // it sets its own key.
        for (int row = 0; row < names.length; row++) {
            pickEngine(row);
            int on = 0;
            for (int key = 0; key < WebMainActivity.ENGINE_KEYS.length; key++) {
                on += prefs.getBoolean(WebMainActivity.ENGINE_KEYS[key], false) ? 1 : 0;
            }
            assertEquals(1, on);
            assertTrue(prefs.getBoolean(WebMainActivity.ENGINE_KEYS[row], false));
            assertEquals(WebMainActivity.ENGINE_URLS[row], home.searchUrl);
            assertEquals(names[row], home.searchLabel.getText().toString());
        }
        // The voice flags follow the picker: Lukayn, the last row, is the only one on
        assertTrue(home.useLukayn && !home.useGoogle && !home.useDuckDuckGo);
    }

    @Test
    public void hostsListIsParsedAndOnlyListedHostsAreBlockedWhileOnAndCounted() throws Exception {
        AdBlockState state = new AdBlockState();
        IOException[] failure = new IOException[1];
        new DispatchTask(state, home, failure, 15).run();
        assertNull(failure[0]);
        assertTrue(state.blockedHosts.contains("doubleclick.net"));
        assertTrue(state.blockedHosts.contains("ads.yahoo.com"));
        // The loopback entries that a hosts file maps to itself must not end up in the blocked
        // set.
        assertFalse(state.blockedHosts.contains("localhost"));
        assertFalse(state.blockedHosts.contains("127.0.0.1"));
        drainBackground();

        // A page must be loaded first so the home has a WebView whose client can be called.
        type("http://127.0.0.1/page");
        WebView page = home.webView;
        SwitchCompat adBlock = openSettings().findViewById(R.id.adBlockSwitch);
        assertFalse(adBlock.isChecked());
        // With the switch off, even a listed host gets no response, so the WebView would fetch it
        // normally.
        assertNull(offMainThread(() -> intercept(page, "https://ads.yahoo.com/x.js")));
        adBlock.setChecked(true);
        assertTrue(prefs.getBoolean("ADBLOCK", false));
        assertTrue(openSettings().<SwitchCompat>findViewById(R.id.adBlockSwitch).isChecked());

        WebResourceResponse blocked = offMainThread(() -> intercept(page, "https://ads.yahoo.com/x.js"));
        // A blocked request gets a response with an empty body: the first read already returns -1.
        assertEquals(-1, blocked.getData().read());
        // A second listed host is blocked too and adds to the count.
        offMainThread(() -> intercept(page, "http://doubleclick.net/ad"));
        // A host that is not listed still passes while blocking is on.
        assertNull(offMainThread(() -> intercept(page, "http://127.0.0.1/app.js")));
        home.showBlockedCount();
        drainBackground();
        // The count is two: the Yahoo and doubleclick requests made while the switch was on, and
        // none of the others.
        assertEquals("2 ads blocked", home.statusText.getText().toString());
    }

    /**
     * Builds a minimal GET subresource request and calls the WebView client's hook directly, as
     * the WebView would for each request.
     */
    static WebResourceResponse intercept(WebView page, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        return shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request);
    }

    /**
     * Each call clicks the settings button again and returns the newest dialog, so callers always
     * get a fresh one.
     */
    Dialog openSettings() {
        home.findViewById(R.id.settingsButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void imagesDesktopAndCloseTabsToggleStoreAndApply() {
        type("http://127.0.0.1/page");
        android.webkit.WebSettings settings = home.webView.getSettings();
        Dialog dialog = openSettings();
        ((SwitchCompat) dialog.findViewById(R.id.imagesSwitch)).setChecked(false);
        assertFalse(settings.getLoadsImagesAutomatically());
        assertFalse(prefs.getBoolean("SWITCH_IMAGES", true));
        // Changing the images switch applies the setting, stores it and closes the dialog.
        assertFalse(dialog.isShowing());

        ((SwitchCompat) openSettings().findViewById(R.id.desktopSwitch)).setChecked(true);
        // Desktop mode swaps in a user agent with an X11 Linux platform, and turning it off
        // removes it again.
        assertTrue(settings.getUserAgentString().contains("X11; Linux"));
        assertTrue(prefs.getBoolean("DESKTOP", false));
        dialog = openSettings();
        // The reopened dialog starts from the stored value, so images stay off.
        assertFalse(((SwitchCompat) dialog.findViewById(R.id.imagesSwitch)).isChecked());
        ((SwitchCompat) dialog.findViewById(R.id.desktopSwitch)).setChecked(false);
        assertFalse(settings.getUserAgentString().contains("X11; Linux"));
        assertFalse(prefs.getBoolean("DESKTOP", true));

        ((android.widget.CheckBox) openSettings().findViewById(R.id.closeTabsCheck)).setChecked(true);
        assertTrue(prefs.getBoolean("CLOSE_TABS", false));
        // A new page starts with the stored settings
        type("http://127.0.0.1/other");
        // The stored images setting is applied to the new page's WebView settings too, not only to
        // the one open when the switch changed.
        assertFalse(home.webView.getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void themeChoiceIsStoredAndItsRestartReopensTheApp() {
        openSettings().findViewById(R.id.themeButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RadioButton) picker.findViewById(R.id.themeDark)).setChecked(true);
        ((v5.DialogView) picker).rootView.getChildAt(1).performClick();
        assertEquals("Dark", prefs.getString("THEME_SETTINGS_KEY", null));
        v5.DialogView restart = (v5.DialogView) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.restart_suggestion_msg), restart.builder.content.toString());
        // The same second child of the restart prompt accepts it, which must start the app's own
        // package again.
        restart.rootView.getChildAt(1).performClick();
        Intent relaunch = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getPackageName(), relaunch.getComponent().getPackageName());
    }

    @Test
    public void bookmarkIsSavedOffTheUiThreadAndToasted() throws Exception {
        // The bookmark takes its address from the loaded page, so a page is loaded first.
        type("http://127.0.0.1/saved");
        home.findViewById(R.id.bookmarkButton).performClick();
        // The save runs on the background executor, and its toast appears only after the main
        // looper runs the posted work.
        drainBackground();
        assertEquals(home.getString(R.string.saved_to_bookmarks), ShadowToast.getTextOfLatestToast());
        // The read runs on another thread because the database refuses the main one.
        List<BookmarkEntry> saved = offMainThread(() -> (List<BookmarkEntry>) DbRunner.performBlocking(
                AppDatabase.getInstance(home), true, false, new QueryFunction(11)));
        assertEquals(1, saved.size());
        assertEquals("http://127.0.0.1/saved", saved.get(0).url);
        // The saved favicon address is the page's host with /favicon.ico, not the saved path.
        assertEquals("http://127.0.0.1/favicon.ico", saved.get(0).favicon);
    }
    @Test
    public void progressShowsWhileLoadingAndPullToRefreshWorksOnlyAtTheTop() {
        type("http://127.0.0.1/page");
        WebView page = home.webView;
        // The chrome client is called directly with progress values: the bar shows at 40 and hides
        // at 100.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(android.view.View.VISIBLE, home.progressBar.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(android.view.View.INVISIBLE, home.progressBar.getVisibility());
        // Pull-to-refresh is turned off once the page is scrolled down and on again at the top, so
        // a downward swipe inside the page scrolls instead of refreshing.
        page.scrollTo(0, 300);
        assertFalse(home.swipeRefreshLayout.isEnabled());
        page.scrollTo(0, 0);
        assertTrue(home.swipeRefreshLayout.isEnabled());
    }

    @Test
    public void pageDownloadCopiesTheCurrentAddressAndFetchesIt() {
        type("http://127.0.0.1/video");
        home.findViewById(R.id.downloadButton).performClick();
        android.content.ClipboardManager clipboard = home.getSystemService(android.content.ClipboardManager.class);
        // The current address is copied to the clipboard before the fetch checks it.
        assertEquals("http://127.0.0.1/video", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The fetch takes HTTPS links only, as on the link-download screen
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
    }
}
