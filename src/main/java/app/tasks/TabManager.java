// The browser's tabs; the home has one, its page view.
package app.tasks;

import tabs.TabModel;

public final class TabManager {
    public TabModel currentTab;

    public TabModel getCurrentTab() {
        return currentTab;
    }
}
