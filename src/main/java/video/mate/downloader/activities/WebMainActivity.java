// The browser home: an address bar (engine picker, voice search, settings dialog) over a home panel
// and a page area (the current tab's WebView under a pull-to-refresh), switched by the bottom navigation.
package video.mate.downloader.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.MainApplication;
import app.browser.BrowserPresenter;
import app.callbacks.BrowserHost;
import app.data.SuggestionRepository;
import app.dialog.ThemeChoiceHandler;
import app.dispatch.DispatchTask;
import app.player.track.ClickDispatcher;
import app.player.track.WidgetClickDispatcher;
import app.player.track.PageAdapter;
import app.ui.SuggestionAdapter;
import app.search.SearchListener;
import app.tasks.TabManager;
import app.util.AdBlockState;
import app.util.MiscUtils;
import app.util.ToastUtil;
import app.util.UrlUtils;
import h7.DialogHelper;
import androidx.appcompat.app.AppCompatActivity;
import prompts.UrlInputDialog;
import tabs.TabModel;
import ui.browse.TabDrawerFragment;
import v5.DialogBuilder;
import v5.DialogView;
import video.mate.downloader.R;
import video.mate.downloader.utils.WebPage;
import video.mate.downloader.view.customView.FocusEditText;

/**
 * Hosts the browser for the tab code through BrowserHost. The presenter and the tab drawer call
 * back into the tab methods below to show, update and drop page views.
 */
public class WebMainActivity extends AppCompatActivity implements BrowserHost {
    /**
     * Both point at the latest created instance; onCreate sets them and onDestroy leaves them as
     * they are.
     */
    public static WebMainActivity instance;
    // ActionClickListener's name for instance
    public static WebMainActivity current;
    /**
     * The open tabs; tabs below names the same object.
     */
    public final TabManager tabManager = new TabManager();
    public View browserContainer;
    public View homeContainer;
    public View suggestionList;
    public TextView statusText;
    /**
     * The current tab's page view. It is null before the first tab and after removeWebView or
     * onAllTabsClosed.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    // Tabs: each has its own page view, shown in tabHolder; the presenter adds, switches and closes them
    public BrowserPresenter browserPresenter;
    public final TabDrawerFragment tabDrawer = new TabDrawerFragment();
    public ViewGroup tabHolder;
    public TextView tabCount;
    public View appBar;
    // The address bar's colour (it has no background of its own)
    public int appBarColor;
    // The tab code's names for the address field and the two panels
    public FocusEditText urlInput, addressBar;
    /**
     * onCreate sets all five names to homeContainer or browserContainer, so each of them is one of
     * those two panels.
     */
    public View homeLayout, searchPanel, tabsContainer, browserLayout, contentPanel;
    // Home tiles: the saved pages (the PAGES pref, as JSON) and their adapter, under both names their code reads
    public List<WebPage> pages, tabList;
    /**
     * Both names hold one adapter over pages, so a change made through either one reaches the
     * grid.
     */
    public PageAdapter pageAdapter, tabAdapter;
    /**
     * setTabView sets its click listener again for each tab.
     */
    public View downloadButton;

    // Address bar, engine and settings (see readEngine and showSettings)
    static final String[] ENGINE_KEYS = {"FAB_VALUE_ONE", "FAB_VALUE_TWO", "FAB_VALUE_THREE", "FAB_VALUE_FOUR",
            "FAB_VALUE_FIVE", "FAB_VALUE_SIX", "FAB_VALUE_SEVEN", "FAB_VALUE_EIGHT"};
    /**
     * Parallel to ENGINE_KEYS: the key at index i selects the URL at index i, and each URL ends
     * where the query text is appended.
     */
    static final String[] ENGINE_URLS = {"https://www.google.com/search?q=", "https://search.yahoo.com/search?p=",
            "https://www.bing.com/search?q=", "https://duckduckgo.com/?q=", "http://www.ask.com/web?q=",
            "http://www.baidu.com/s?wd=", "https://www.yandex.ru/search/?text=", "https://lukayn.io/web?q="};
    /**
     * Page views made while DESKTOP is on send this string instead of the default user agent.
     */
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36";
    /**
     * The request code onActivityResult matches to route a result to the voice search handler.
     */
    static final int VOICE_REQUEST = 8;
    /** The open settings dialog; its toggles dismiss it. */
    public static Dialog dialog;
    /** The application context the toggles store their prefs through. */
    public static Context appContext;
    /**
     * Static, so the engine read most recently by any instance is the one every instance sees.
     */
    public static int searchEngineIndex;
    public String searchUrl;
    /**
     * After readEngine exactly one of these is true, the one matching searchEngineIndex; for
     * example, index 3 sets only useDuckDuckGo.
     */
    public boolean useGoogle, useYahoo, useBing, useAsk, useBaidu, useDuckDuckGo, useYandex, useLukayn;
    // The toggles and the engine picker reach the page and its tabs through browser: this screen
    public final WebMainActivity browser = this;
    /**
     * The same object as tabManager, under the name other code reads.
     */
    public final TabManager tabs = tabManager;
    public FocusEditText searchInput;
    public TextView searchLabel;
    public ImageView searchIcon;
    public ProgressBar progressBar;
    // fetch2 DispatchRunnable kind 15's name for the loading indicator
    public View loadingView;
    /**
     * onCreate assigns these three: the bottom navigation, the clear button and the voice button.
     */
    public View focusHiddenView;
    public View focusedView;
    public View unfocusedView;
    /**
     * Blocking state for this screen; PageClient asks it about every request host.
     */
    public final AdBlockState adBlock = new AdBlockState();
    /** Database and file work, off the UI thread. */
    public final ExecutorService background = Executors.newSingleThreadExecutor();
    // Every writer of the FAB_VALUE_* prefs updates the engine that searches, voice and label use
    private final SharedPreferences.OnSharedPreferenceChangeListener engineListener = (prefs, key) -> readEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so code reached from the rest of onCreate can already find this screen
        // through them.
        instance = this;
        current = this;
        setContentView(R.layout.activity_web_main);
        browserContainer = findViewById(R.id.browserContainer);
        homeContainer = findViewById(R.id.homeContainer);
        suggestionList = findViewById(R.id.suggestionList);
        statusText = findViewById(R.id.statusText);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tabHolder = findViewById(R.id.tabHolder);
        // One listener serves the bottom navigation and the pull-to-refresh
        NavigationRefreshListener listener = new NavigationRefreshListener(this, 2);
        BottomNavigationView navigation = findViewById(R.id.bottomNavigation);
        navigation.setOnItemSelectedListener(listener);
        swipeRefreshLayout.setOnRefreshListener(listener);

        appContext = getApplicationContext();
        // Set before any PageClient inserts a blocked request, since PageClient opens the database
        // through AdBlockState.context.
        AdBlockState.context = appContext;
        searchInput = findViewById(R.id.searchInput);
        searchLabel = findViewById(R.id.searchLabel);
        searchIcon = findViewById(R.id.searchIcon);
        progressBar = findViewById(R.id.progressBar);
        loadingView = progressBar;
        focusedView = findViewById(R.id.clearButton);
        unfocusedView = findViewById(R.id.voiceButton);
        focusHiddenView = navigation;
        searchInput.setOnEditorActionListener(new SearchListener(this, searchInput));
        searchInput.setOnFocusChangeListener(new FocusToggleListener(this, 1));
        focusedView.setOnClickListener(new ClearOrOpenClickListener(this, 0));
        unfocusedView.setOnClickListener(v -> startVoiceSearch());
        // One WidgetClickDispatcher of kind 10 serves both the engine label and its icon.
        WidgetClickDispatcher enginePicker = new WidgetClickDispatcher(10, this);
        searchLabel.setOnClickListener(enginePicker);
        searchIcon.setOnClickListener(enginePicker);
        findViewById(R.id.settingsButton).setOnClickListener(v -> showSettings());
        findViewById(R.id.bookmarkButton).setOnClickListener(v -> addBookmark());
        downloadButton = findViewById(R.id.downloadButton);
        findViewById(R.id.linkButton).setOnClickListener(v -> new UrlInputDialog(this).show());
        SharedPreferences prefs = MiscUtils.getPreferences(this);
        // The listener stays registered until onDestroy unregisters it.
        prefs.registerOnSharedPreferenceChangeListener(engineListener);
        // Needs searchLabel, found above, because it sets the label's text.
        readEngine();
        // The stored settings apply to the page from the start
        AdBlockState.enabled = prefs.getBoolean("ADBLOCK", false);
        // Runs on the background executor, so kind 15's work on adBlock and the app context
        // doesn't hold up the screen.
        background.execute(new DispatchTask(adBlock, appContext, new IOException[1], 15));

        browserPresenter = new BrowserPresenter(this);
        // The tab code reads the address field and the panels under its own names. These
        // assignments make all the names refer to the same views.
        urlInput = addressBar = searchInput;
        homeLayout = searchPanel = tabsContainer = homeContainer;
        browserLayout = contentPanel = browserContainer;
        appBar = findViewById(R.id.addressRow);
        tabCount = findViewById(R.id.tabCount);
        tabCount.setOnClickListener(v -> showTabDrawer());
        searchInput.setAdapter(new SuggestionAdapter(this));
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this, searchInput));
        String stored = prefs.getString("PAGES", null);
        // With no PAGES key the list starts empty. Otherwise Gson turns the JSON written by
        // onPagesChanged back into WebPage objects.
        pages = tabList = stored == null ? new ArrayList<>() : new Gson().fromJson(stored, new TypeToken<ArrayList<WebPage>>() { }.getType());
        // The adapter gets the same list object, so tiles added to or removed from pages show
        // after a notify.
        pageAdapter = tabAdapter = new PageAdapter(this, pages);
        RecyclerView pagesList = findViewById(R.id.pagesList);
        // Four tiles per row.
        pagesList.setLayoutManager(new GridLayoutManager(this, 4));
        pagesList.setAdapter(pageAdapter);
        // Runs last, so the presenter, views and tiles exist before a launching ACTION_WEB_SEARCH
        // loads a page.
        openIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen refreshes the blocked count, which may have grown while the
        // screen was hidden.
        showBlockedCount();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the screen goes, so later pref writes no longer call readEngine on
        // its views.
        MiscUtils.getPreferences(this).unregisterOnSharedPreferenceChangeListener(engineListener);
        // shutdown lets queued tasks finish, but any later execute throws
        // RejectedExecutionException.
        background.shutdown();
        super.onDestroy();
    }

    /** Reads the chosen engine from the FAB_VALUE_* prefs (Google when none is set) into the picker's row, searchUrl, the voice flags and the label. */
    void readEngine() {
        SharedPreferences prefs = MiscUtils.getPreferences(this);
        int index = 0;
        // Scans from last to first, so the lowest set key wins: with FAB_VALUE_TWO and
        // FAB_VALUE_FIVE both true, index ends as 1.
        for (int i = ENGINE_KEYS.length - 1; i >= 0; i--) {
            if (prefs.getBoolean(ENGINE_KEYS[i], false)) {
                index = i;
            }
        }
        searchEngineIndex = index;
        searchUrl = ENGINE_URLS[index];
        useGoogle = index == 0;
        useYahoo = index == 1;
        useBing = index == 2;
        useDuckDuckGo = index == 3;
        useAsk = index == 4;
        useBaidu = index == 5;
        useYandex = index == 6;
        useLukayn = index == 7;
        // fab_choice must hold at least eight entries, one per engine, in ENGINE_URLS order.
        searchLabel.setText(getResources().getStringArray(R.array.fab_choice)[index]);
    }

    /** Opens the settings dialog, each toggle showing its stored value. */
    public void showSettings() {
        SharedPreferences prefs = MiscUtils.getPreferences(this);
        // Each call makes a new dialog, and the static field then refers to the newest one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_browser_settings);
        String[] keys = {"ADBLOCK", "SWITCH_IMAGES", "DESKTOP"};
        int[] ids = {R.id.adBlockSwitch, R.id.imagesSwitch, R.id.desktopSwitch};
        for (int variant = 0; variant < ids.length; variant++) {
            SwitchCompat toggle = dialog.findViewById(ids[variant]);
            // The defaults match newTabView: images (variant 1) start on, while ad blocking and
            // desktop mode start off.
            toggle.setChecked(prefs.getBoolean(keys[variant], variant == 1));
            // Each listener gets its toggle and its variant, 0 to 2 in the order of keys.
            toggle.setOnCheckedChangeListener(new SettingsToggleListener(this, toggle, variant));
        }
        CompoundButton closeTabs = dialog.findViewById(R.id.closeTabsCheck);
        closeTabs.setChecked(prefs.getBoolean("CLOSE_TABS", false));
        closeTabs.setOnCheckedChangeListener(new CloseTabsCheckedListener(this));
        dialog.findViewById(R.id.themeButton).setOnClickListener(v -> {
            // The settings dialog closes before the theme picker opens, so only one dialog is on
            // screen.
            dialog.dismiss();
            showThemeDialog();
        });
        dialog.show();
    }

    /** The theme picker; its OK saves the choice and offers a restart. */
    void showThemeDialog() {
        DialogBuilder builder = DialogHelper.newBuilder(this);
        // A custom view, so DialogView shows it in place of any message.
        builder.customView = getLayoutInflater().inflate(R.layout.dialog_theme, null);
        builder.positiveText = getText(R.string.ok);
        // OK runs ThemeChoiceHandler with the dialog, and DialogView dismisses the dialog
        // afterwards.
        builder.positiveCallback = new ThemeChoiceHandler(1, this);
        new DialogView(builder).show();
    }

    void startVoiceSearch() {
        // Uses the free-form language model; the result comes back to onActivityResult under
        // VOICE_REQUEST.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, VOICE_REQUEST);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app on the device handles speech recognition; a toast is shown
            // instead of a crash.
            ToastUtil.showToast(this, "Voice search is not available");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VOICE_REQUEST) {
            // Other request codes go only to the superclass. VoiceSearchResultTask gets the raw
            // result code and data, a cancelled result included.
            new VoiceSearchResultTask(this, resultCode, data).onComplete();
        }
    }

    /** Saves the current page to the bookmarks off the UI thread, then says so. */
    void addBookmark() {
        // Title and URL are read here because WebView methods must be called on the UI thread;
        // only these copies go to the background.
        String title = webView.getTitle();
        String url = webView.getUrl();
        background.execute(() -> {
            new app.fetch2.DispatchRunnable(11, title, url).run();
            // Posted back to the UI thread, so StatusRunnable kind 0 runs only after the save has
            // finished on the background thread.
            runOnUiThread(new StatusRunnable(this, 0));
        });
    }

    /** Counts the blocked requests off the UI thread; statusText then shows the count. */
    public void showBlockedCount() {
        // StatusRunnable kind 1 starts on the background thread, queued behind any bookmark save
        // already submitted.
        background.execute(new StatusRunnable(this, 1));
    }

    /** Shows a page's load progress; the bar hides once the load completes. */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Below 100 the bar shows; at 100 it turns INVISIBLE and keeps its space. Example: 60
        // shows the bar, 100 hides it.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Loads url (the name voice search and the suggestions use for loadPage); other text (a suggested term) is searched. */
    public void loadUrl(String url) {
        loadPage(UrlUtils.normalizeUrl(url, searchUrl + "%s"));
    }

    /** Reloads the page, so a changed setting applies to it. */
    public void refresh() {
        // With no page view, as on the home panel or with no tabs, nothing reloads.
        if (webView != null) {
            webView.reload();
        }
    }

    public void log(String message) {
        // Logs at debug level under the tag WebMainActivity.
        Log.d("WebMainActivity", message);
    }

    /** Loads url in the current tab; from the home panel, or with no tab, in a new tab. */
    public void loadPage(String url) {
        // From the home panel a tab is always added, even when one exists, so a page opened from
        // home never replaces the current tab's page.
        if (tabManager.getCurrentTab() == null || homeContainer.getVisibility() == View.VISIBLE) {
            browserPresenter.addTab(url);
            return;
        }
        // Relies on setTabView having set webView for the current tab.
        webView.loadUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance that receives another intent load its address too.
        openIntent(intent);
    }

    /** A home tile sends its address here as ACTION_WEB_SEARCH. */
    void openIntent(Intent intent) {
        // Any other action, or a missing data URI, is ignored.
        if (Intent.ACTION_WEB_SEARCH.equals(intent.getAction()) && intent.getData() != null) {
            loadPage(intent.getData().toString());
        }
    }

    /** The page view of a new tab, set up as every page view is. */
    public WebView newTabView() {
        WebView view = new WebView(this);
        SharedPreferences prefs = MiscUtils.getPreferences(this);
        // Links open in this WebView, not in another app
        view.setWebViewClient(new PageClient(this));
        view.setOnScrollChangeListener(new ScrollVisibilityListener(this));
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView page, int progress) {
                // Only the shown tab moves the bar; progress from a background tab is dropped.
                if (page == webView) {
                    updateProgress(progress);
                }
            }

            // The tabs drawer shows the title; the address suggestions offer the page
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Matched by view identity, so only the tab that owns this page view gets the
                // title.
                for (TabModel tab : tabManager.tabList) {
                    if (tab.view == view) {
                        tab.page.title = title;
                    }
                }
                ((SuggestionRepository) ((ua.DoubleCheck) MainApplication.container.observeOn).get()).visit(title, view.getUrl());
            }
        });
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        // Read when the view is made; a missing SWITCH_IMAGES key means images load.
        settings.setLoadsImagesAutomatically(prefs.getBoolean("SWITCH_IMAGES", true));
        if (prefs.getBoolean("DESKTOP", false)) {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
        }
        return view;
    }

    /** Shows view, the current tab's page, in the page area. */
    public void setTabView(View view) {
        // A view already in tabHolder is not added again. Otherwise the holder is emptied first,
        // so it holds one page view at a time.
        if (view.getParent() != tabHolder) {
            tabHolder.removeAllViews();
            tabHolder.addView(view);
        }
        // view must be a WebView, or this cast throws ClassCastException.
        webView = (WebView) view;
        homeContainer.setVisibility(View.GONE);
        browserContainer.setVisibility(View.VISIBLE);
        // Bound again on each switch, so the download button acts on the tab that is now current.
        downloadButton.setOnClickListener(new ClickDispatcher(13, tabManager.getCurrentTab()));
    }

    public void removeWebView() {
        tabHolder.removeAllViews();
        // Clears the reference as well, so refresh then finds no view to reload.
        webView = null;
    }

    /** Takes a page view out of the screen and stops its loading. */
    public static void releaseWebView(WebView view) {
        // A null view is ignored, and a view without a parent is only stopped.
        if (view != null) {
            view.stopLoading();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** The home panel with an empty address bar, as before any page. */
    public void resetViews() {
        searchInput.setText("");
        homeContainer.setVisibility(View.VISIBLE);
        browserContainer.setVisibility(View.GONE);
    }

    public void onAllTabsClosed() {
        // Cleared before the reset, so a refresh after the last tab closes does nothing.
        webView = null;
        resetViews();
    }

    public void notifyTabAdded() {
        if (tabDrawer.tabAdapter != null) {
            // Reports the last position as inserted, so the new tab must already be appended when
            // this runs.
            tabDrawer.tabAdapter.notifyItemInserted(tabManager.size() - 1);
        }
    }

    public void updateTab(TabModel tab) {
        int index = tabManager.indexOfTab(tab);
        // A negative index means the tab is not in tabManager, and no row is touched.
        if (tabDrawer.tabAdapter != null && index >= 0) {
            tabDrawer.tabAdapter.notifyItemChanged(index);
        }
    }

    public void setSelectedTab(int index) {
        if (tabDrawer.tabAdapter != null) {
            // Redraws all rows, and does nothing while the drawer has no adapter.
            tabDrawer.tabAdapter.notifyDataSetChanged();
        }
    }

    public void updateTabCount(int count) {
        tabCount.setText(String.valueOf(count));
    }

    /** This browser has no private tabs: nothing to show. */
    public void updateIncognitoState(Boolean incognito, boolean animate) {
    }

    void showTabDrawer() {
        // isAdded stops the drawer fragment from being added twice on repeated taps.
        if (!tabDrawer.isAdded()) {
            tabDrawer.show(getSupportFragmentManager(), "tabs");
        }
    }

    public void hideTabDrawer() {
        // Dismisses only while the drawer is added, so a call while it is closed does nothing.
        if (tabDrawer.isAdded()) {
            tabDrawer.dismiss();
        }
    }

    /** Stores the home tiles after one is added. */
    public void onPagesChanged(List changed) {
        // Writes the whole list as JSON under PAGES, the key onCreate parses; apply saves it
        // asynchronously.
        MiscUtils.getPreferences(this).edit().putString("PAGES", new Gson().toJson(changed)).apply();
    }

    /** Stores the home tiles after one is deleted. */
    public void onTabsChanged(List changed) {
        // Deleting stores the list just as adding does.
        onPagesChanged(changed);
    }

    /** Ends a search: hides the keyboard. */
    public void closeSearch() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).hide(WindowInsetsCompat.Type.ime());
    }

    /** Stops the page while it loads, else reloads it. */
    public void refreshOrStop() {
        // Progress below 100 means the page is still loading; webView must be set when this runs.
        if (webView.getProgress() < 100) {
            webView.stopLoading();
        } else {
            webView.reload();
        }
        // Ends the pull-to-refresh spinner in both cases, since the page itself carries out the
        // stop or reload.
        swipeRefreshLayout.setRefreshing(false);
    }
}
