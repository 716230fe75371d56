// The browser's tabs in their order, and the one shown.
package app.tasks;

import java.util.ArrayList;

import tabs.TabModel;
import video.mate.downloader.activities.WebMainActivity;

/**
 * Methods that read or change tabList synchronize on the manager, and the alias methods below
 * delegate to them.
 */
public final class TabManager {
    public final ArrayList<TabModel> tabList = new ArrayList<>();
    public TabModel currentTab;
    // Told of changes (BrowserPresenter sets it)
    public Object listener;
    // Until the tabs are ready, intents to open wait in pendingTasks (fetch2 DispatchRunnable kind 15)
    public boolean ready;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /** Adds a tab with its own page view; it loads url once attached. */
    public synchronized TabModel newTab(WebMainActivity activity, String url) {
        // The new tab goes at the end and is not made current; with 2 tabs it gets index 2, and
        // switchTo(2) shows it.
        TabModel tab = new TabModel(activity, activity.newTabView());
        tab.pendingUrl = url;
        tabList.add(tab);
        return tab;
    }

    public synchronized int size() {
        return tabList.size();
    }

    public int getTabCount() {
        return size();
    }

    public int count() {
        return size();
    }

    /** The tab at index, or null outside the list. */
    public synchronized TabModel get(int index) {
        // Out-of-range indexes give null instead of throwing: with three tabs, get(3) and get(-1)
        // are both null.
        return index >= 0 && index < tabList.size() ? tabList.get(index) : null;
    }

    public TabModel getTab(int index) {
        return get(index);
    }

    /** Makes the tab at index the current one and returns it (null outside the list). */
    public synchronized TabModel switchTo(int index) {
        TabModel tab = get(index);
        if (tab != null) {
            // An invalid index leaves the current tab unchanged.
            currentTab = tab;
        }
        return tab;
    }

    public TabModel switchToTab(int index) {
        return switchTo(index);
    }

    public TabModel getCurrentTab() {
        return currentTab;
    }

    /** The settings toggles' name for getCurrentTab(). */
    public TabModel current() {
        return getCurrentTab();
    }

    public synchronized int lastTabIndex() {
        // Gives -1 when there are no tabs.
        return tabList.size() - 1;
    }

    public synchronized int indexOfTab(TabModel tab) {
        // Uses equals; gives -1 for a tab not in the list, null included.
        return tabList.indexOf(tab);
    }

    public int currentTabIndex() {
        // Gives -1 when no tab is current, since currentTab is then null.
        return indexOfTab(currentTab);
    }

    /** Closes every tab. */
    public synchronized void clear() {
        // Each tab is destroyed before the list is emptied, and currentTab is reset so no closed
        // tab stays current.
        for (TabModel tab : tabList) {
            tab.destroy();
        }
        tabList.clear();
        currentTab = null;
    }
}
