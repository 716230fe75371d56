package menu;

import android.view.MenuItem;

/** A menu item as the bottom navigation's views hold it. */
public interface MenuEntry extends MenuItem {
}
