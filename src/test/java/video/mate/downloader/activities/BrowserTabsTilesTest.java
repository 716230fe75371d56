/*
 * Covers the browser's tabs, the home page tiles and the search suggestions on a real
 * WebMainActivity. Tabs are opened by typing addresses and switched or closed through the tab
 * drawer or the browser presenter, then checked against the tab manager and the shown WebView.
 * Tiles are added through the add-button dialog and must survive a new activity through shared
 * preferences. Suggestions come from the visited-pages history and from a local HTTP server named
 * in the SUGGEST_URL preference. They are filled in off the main thread, so the tests poll with
 * Wait.
 */
package video.mate.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.data.SuggestionItem;
import app.ui.SuggestionAdapter;
import tabs.TabModel;
import video.mate.downloader.R;
import video.mate.downloader.Wait;
import video.mate.downloader.utils.WebPage;

@RunWith(RobolectricTestRunner.class)
public class BrowserTabsTilesTest {
    // Page icons load through HttpURLConnection: anything but 127.0.0.1 goes to a closed local port
    @BeforeClass
    public static void noOutsideNetwork() throws Exception {
        // ServerSocket(0) takes a free port and the try closes it again, so nothing listens there
        // and every proxied connection is refused at once.
        try (ServerSocket closed = new ServerSocket(0)) {
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(closed.getLocalPort()));
            }
        }
    }

    /**
     * Five seconds of wall-clock time for the off-thread work to post its results.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Wait.until(5_000, "condition", done);
    }

    /**
     * Unlike the home-screen tests, this does not idle the looper; callers idle where they need
     * posted work to run.
     */
    static void type(WebMainActivity home, String text) {
        home.searchInput.setText(text);
        home.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured 1080 wide and
     * up to 1920 high and laid out first; otherwise findViewHolderForAdapterPosition returns null
     * and the next call throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String loaded(WebMainActivity home) {
        return shadowOf(home.webView).getLastLoadedUrl();
    }

    @Test
    public void tabsOpenSwitchAndClose() {
        WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        type(home, "http://127.0.0.1/a");
        WebView first = home.webView;
        // The title reported here becomes the text of the tab's row in the drawer.
        shadowOf(first).getWebChromeClient().onReceivedTitle(first, "Page A");
        home.tabCount.performClick();
        ShadowLooper.idleMainLooper();
        home.tabDrawer.getView().findViewById(R.id.new_tab_button).performClick();
        // A new tab opens on the home tiles instead of a page until an address is typed.
        assertEquals(View.VISIBLE, home.homeContainer.getVisibility());
        type(home, "http://127.0.0.1/b");
        assertEquals("http://127.0.0.1/b", loaded(home));
        assertEquals("2", home.tabCount.getText().toString());

        home.tabCount.performClick();
        ShadowLooper.idleMainLooper();
        View firstRow = row(home.tabDrawer.tabsList, 0);
        assertEquals("Page A", ((TextView) firstRow.findViewById(R.id.textTab)).getText().toString());
        // Tapping a row switches to that tab's existing WebView and removes the drawer.
        firstRow.findViewById(R.id.tab_item_background).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(first, home.webView);
        assertFalse(home.tabDrawer.isAdded());

        home.tabCount.performClick();
        ShadowLooper.idleMainLooper();
        // Row 1 is the second tab, not the current one, so closing it leaves the count at 1 and
        // the first tab current.
        row(home.tabDrawer.tabsList, 1).findViewById(R.id.deleteAction).performClick();
        assertEquals("1", home.tabCount.getText().toString());
        assertSame(first, home.tabManager.getCurrentTab().webView);
    }

    /**
     * The add button is the row after the last tile, at position pages.size(). The dialog is
     * returned because it stays open when the input is rejected.
     */
    static AlertDialog addPage(WebMainActivity home, String name, String url) {
        RecyclerView list = home.findViewById(R.id.pagesList);
        row(list, home.pages.size()).findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextPageName)).setText(name);
        ((EditText) dialog.findViewById(R.id.editTextPageUrl)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void tilesAddReopenAfterRestartAndDelete() {
        WebMainActivity first = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        addPage(first, "Local", "http://127.0.0.1/tile");
        // Finishing the first screen leaves only the stored tiles for the next one to load.
        first.finish();

        ActivityController<WebMainActivity> controller = Robolectric.buildActivity(WebMainActivity.class).setup();
        WebMainActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.pagesList);
        View tile = row(list, 0);
        assertEquals("Local", ((TextView) tile.findViewById(R.id.pageName)).getText().toString());
        tile.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // A tile does not load in place: it sends a web-search intent to the app's own package,
        // and delivering that intent to the home screen loads the tile's address.
        assertEquals(Intent.ACTION_WEB_SEARCH, open.getAction());
        assertEquals(home.getPackageName(), open.getPackage());
        controller.newIntent(open);
        assertEquals("http://127.0.0.1/tile", loaded(home));

        row(list, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.pages.isEmpty());
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(home).getString("PAGES", null));
    }

    @Test
    public void addPageChecksTheNameAndUrl() {
        WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        View addButton = row(home.findViewById(R.id.pagesList), 0);
        // The add button starts at position 0 with no tiles.
        addPage(home, "Words", "cats");
        // The new tile goes in before the add button, which moves down one row
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.pagesList)).getChildAdapterPosition(addButton));
        addPage(home, "Host", "127.0.0.9");
        // A trailing dot is not accepted as a host, so the dialog stays open and nothing is added.
        assertTrue(addPage(home, "Dot", "127.0.0.").isShowing());
        assertTrue(addPage(home, "", "127.0.0.2").isShowing());
        // A duplicate address closes the dialog without adding a second tile, which is why two
        // tiles remain after five attempts.
        assertFalse(addPage(home, "Again", "127.0.0.9").isShowing());
        assertEquals(2, home.pages.size());
        WebPage search = home.pages.get(0);
        WebPage host = home.pages.get(1);
        assertEquals("https://www.google.com/search?q=cats", search.getUrl());
        assertEquals("http://127.0.0.9", host.getUrl());
        assertEquals("http://127.0.0.9/favicon.ico", host.getIconUrl());
    }

    @Test
    public void closingTheCurrentTabSelectsANeighbourAndTheLastShowsHome() {
        WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        for (String page : new String[] {"a", "b", "c"}) {
            home.browserPresenter.addTab("http://127.0.0.1/" + page);
        }
        // A copy of the list keeps the original tab objects to compare against after deletions.
        List<TabModel> tabs = new ArrayList<>(home.tabManager.tabList);
        home.browserPresenter.selectTab(1);
        // With a, b and c open and b current, closing b makes c, the tab after it, current.
        home.browserPresenter.deleteTab(1);
        assertSame(tabs.get(2), home.tabManager.getCurrentTab());
        // Closing a tab that is not current leaves the current one as it was.
        home.browserPresenter.deleteTab(0);
        assertSame(tabs.get(2), home.tabManager.getCurrentTab());
        home.browserPresenter.addTab("http://127.0.0.1/d");
        // The list is now c then d, and closing index 1 leaves c current and its WebView shown,
        // however the new tab affected the selection.
        home.browserPresenter.deleteTab(1);
        assertSame(tabs.get(2), home.tabManager.getCurrentTab());
        assertSame(tabs.get(2).webView, home.webView);
        // Closing the last tab leaves no current tab, shows the home tiles and sets the counter to
        // 0.
        home.browserPresenter.deleteTab(0);
        assertNull(home.tabManager.getCurrentTab());
        assertEquals(View.VISIBLE, home.homeContainer.getVisibility());
        assertEquals("0", home.tabCount.getText().toString());
    }

    @Test
    public void typedPrefixListsVisitedPageThenServerTerms() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/complete", exchange -> {
            // A reply shaped like a suggest response: the query, then an array of suggested terms.
            byte[] body = "[\"vis\",[\"visit museum\"]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            // The suggestion source is taken from preferences, so pointing it at the local server
            // keeps the test off the network.
            PreferenceManager.getDefaultSharedPreferences(home).edit().putString("SUGGEST_URL", address + "/complete?q=").commit();
            type(home, address + "/visited.html");
            // The title marks the address as a visited page the history part can suggest.
            shadowOf(home.webView).getWebChromeClient().onReceivedTitle(home.webView, "Visited page");

            // The upper-case prefix still matches the visited title and the server term, so
            // matching ignores case.
            home.searchInput.setText("VIS");
            SuggestionAdapter adapter = (SuggestionAdapter) home.searchInput.getAdapter();
            waitFor(() -> adapter.getCount() == 2);
            assertEquals("Visited page", ((SuggestionItem) adapter.getItem(0)).title);
            assertEquals("visit museum", ((SuggestionItem) adapter.getItem(1)).title);

            View term = adapter.getView(1, null, home.tabHolder);
            // Choosing a term row runs it as a search with the default engine, form-encoded.
            home.searchInput.getOnItemClickListener().onItemClick(null, term, 1, 0);
            assertEquals("https://www.google.com/search?q=visit+museum", loaded(home));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mergeKeepsTheOtherListAndPutsVisitedPagesFirst() throws Exception {
        WebMainActivity home = Robolectric.buildActivity(WebMainActivity.class).setup().get();
        SuggestionAdapter adapter = new SuggestionAdapter(home);
        SuggestionItem page = new SuggestionItem("Page", "http://127.0.0.1/p", R.drawable.ic_add_black);
        SuggestionItem term = new SuggestionItem("term", "term", R.drawable.ic_search_home);
        adapter.refreshItems(null, Arrays.asList(term));
        waitFor(() -> adapter.getCount() == 1);
        // The visited page goes ahead of the term that was already listed.
        adapter.refreshItems(Arrays.asList(page), null);
        waitFor(() -> adapter.getCount() == 2);
        assertSame(page, adapter.getItem(0));
        assertSame(term, adapter.getItem(1));
        // An empty list clears the visited part, while a null list would have kept it.
        adapter.refreshItems(new ArrayList<>(), null);
        waitFor(() -> adapter.getCount() == 1);
        assertSame(term, adapter.getItem(0));
    }
}
