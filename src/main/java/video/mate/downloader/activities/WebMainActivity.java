// The browser home: a home panel and a page area (a WebView under a pull-to-refresh), switched by
// the bottom navigation. Its other handlers (tabs, search, pages, settings) join later.
package video.mate.downloader.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.tasks.TabManager;
import i.i_2;
import tabs.TabModel;
import video.mate.downloader.R;

public class WebMainActivity extends i_2 {
    public static WebMainActivity instance;
    public final TabManager tabManager = new TabManager();
    public View browserContainer;
    public View homeContainer;
    public View suggestionList;
    public TextView statusText;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_web_main);
        browserContainer = findViewById(R.id.browserContainer);
        homeContainer = findViewById(R.id.homeContainer);
        suggestionList = findViewById(R.id.suggestionList);
        statusText = findViewById(R.id.statusText);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        // Links open in this WebView, not in another app
        webView.setWebViewClient(new WebViewClient());
        tabManager.currentTab = new TabModel(this, webView);
        // One listener serves the bottom navigation and the pull-to-refresh
        NavigationRefreshListener listener = new NavigationRefreshListener(this, 2);
        BottomNavigationView navigation = findViewById(R.id.bottomNavigation);
        navigation.setOnItemSelectedListener(listener);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /** Shows the page area and loads url into it. */
    public void loadPage(String url) {
        homeContainer.setVisibility(View.GONE);
        browserContainer.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /** Ends a search: hides the keyboard. */
    public void closeSearch() {
        new WindowInsetsControllerCompat(getWindow(), webView).hide(WindowInsetsCompat.Type.ime());
    }

    /** Stops the page while it loads, else reloads it. */
    public void refreshOrStop() {
        if (webView.getProgress() < 100) {
            webView.stopLoading();
        } else {
            webView.reload();
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
