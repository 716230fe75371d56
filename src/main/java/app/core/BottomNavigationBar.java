/*
 * Holds a bottom bar's menu, wrapped in MenuHolder, with its presenter, and tracks the checked
 * entry; setCheckedItem only records the item, with no redraw or presenter update.
 */
package app.core;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import menu.MenuEntry;

/** A bottom navigation bar's menu, its presenter and the checked item (WidgetClickDispatcher kind 7). */
public class BottomNavigationBar {
    public static final class MenuHolder {
        public final MenuBuilder menu;

        public MenuHolder(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public final MenuHolder menuHolder;
    public final MenuPresenter presenter;
    /**
     * Null until setCheckedItem is first called.
     */
    public MenuEntry checkedItem;

    public BottomNavigationBar(MenuBuilder menu, MenuPresenter presenter) {
        this.menuHolder = new MenuHolder(menu);
        this.presenter = presenter;
    }

    public void setCheckedItem(MenuEntry item) {
        checkedItem = item;
    }
}
