/*
 * A FrameLayout item that carries its menu entry in a public field; getItemData returns it, null
 * until assigned.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import menu.MenuEntry;

/** One item of a bottom navigation bar; its click goes to WidgetClickDispatcher kind 7. */
public class ShiftingMenuItemView extends FrameLayout {
    public MenuEntry itemData;

    public ShiftingMenuItemView(Context context) {
        super(context);
    }

    public MenuEntry getItemData() {
        return itemData;
    }
}
