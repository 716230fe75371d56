/*
 * Acts as a task observer whose behavior depends on kind, and target must have the type that kind
 * casts it to, or a ClassCastException follows. Kind 1 reacts when tabs are ready by refreshing a
 * BrowserPresenter's tab drawer and tab count and reselecting the current tab. Kind 0 takes a
 * result list and replaces a SuggestionAdapter's rows. Kind 2 takes a File result and applies it
 * to WebSettings. Any other pairing of kind and callback does nothing.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebSettings;

import java.io.File;
import java.util.List;

import app.wrapper.AdapterBase;

import app.download.worker.TaskObserver;
import app.browser.BrowserPresenter;
import app.tasks.TabManager;
import tabs.TabModel;

import video.mate.downloader.activities.WebMainActivity;

public final class ResultTask extends TaskObserver {
    public final int kind;
    public final Object target;

    public ResultTask(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabsReady() {
        switch (kind) {
            case 1:
                BrowserPresenter browserPresenter = (BrowserPresenter) target;
                TabManager tabManager = (TabManager) browserPresenter.tabManager;
                WebMainActivity mainActivity = (WebMainActivity) browserPresenter.host;
                Log.d("MainActivity", "Notify Tabs Initialized");
                AdapterBase adapter = mainActivity.tabDrawer.tabAdapter;
                // The drawer adapter may be null, so the notify is skipped but the count and
                // selection still update.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mainActivity.updateTabCount(tabManager.count());
                // Reselects whatever index the tab manager reports as current, after the count
                // shown in the activity is already updated.
                browserPresenter.selectTab(tabManager.currentTabIndex());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 0:
                List suggestionList = (List) result;
                app.ui.SuggestionAdapter adapter = (app.ui.SuggestionAdapter) target;
                // Clearing, refilling and notifying happen in one block held on the adapter, so
                // other code locking the same adapter never sees the list half replaced.
                synchronized (adapter) {
                    adapter.suggestions.clear();
                    adapter.suggestions.addAll(suggestionList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                File file = (File) result;
                // Only on SDK versions below 19 does the path get applied; newer versions ignore
                // the result.
                if (TabModel.sdkVersion < 19) {
                    ((WebSettings) target).setDatabasePath(file.getPath());
                }
                break;
            default:
                break;
        }
    }
}
