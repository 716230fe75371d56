/*
 * Keeps a navigation bar's item views in step with its menu builder, and saves and restores the
 * selected item and its badges. d hands the menu to the view. c refreshes the item views when the
 * menu changes. k writes a j object holding the selected item id and the badge states keyed by
 * item id, and h reads one back. The updating flag makes c return at once, and c raises the bar's
 * h0.updating flag around its own menu and item-view calls. The remaining callbacks return false
 * or do nothing.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

import b5.s_2;

import n.e0_2;
import n.m_2;
import n.o_2;
import n.y_2;

import app.core.a_2;
import app.core.b_2;
import app.core.e_2;
import app.core.g_2;
import app.core.h_2;
import app.core.i_2;
import app.core.j;
import app.core.l_2;

public final class BottomNavigationPresenter implements y_2 {
    public int id;
    public a8.b_2 menuView;
    /**
     * While true, c returns without touching the views.
     */
    public boolean updating = false;

    @Override
    public final void d(Context context, m_2 menuBuilder) {
        this.menuView.b(menuBuilder);
    }

    /**
     * Returns false, so submenus are not opened through this presenter.
     */
    @Override
    public final boolean e(e0_2 subMenuBuilder) {
        return false;
    }

    /**
     * Refreshes the bar from the menu. z true asks the view's a() for a full rebuild. Otherwise
     * the existing item views are reused unless they no longer fit the menu.
     */
    @Override
    public final void c(boolean z) {
        if (this.updating) {
            return;
        }
        if (z) {
            this.menuView.a();
            return;
        }
        i_2 bottomNavigationBar = this.menuView;
        g_2 menuBuilder = bottomNavigationBar.i0;
        // There is nothing to refresh before the menu is attached and the item views are built.
        if (menuBuilder == null || bottomNavigationBar.z == null) {
            return;
        }
        // b() runs with h0.updating raised, and the flag is lowered straight after.
        bottomNavigationBar.h0.updating = true;
        menuBuilder.b();
        bottomNavigationBar.h0.updating = false;
        // The item views are rebuilt when their count or kinds no longer match the menu items.
        boolean rebuild = bottomNavigationBar.z == null || bottomNavigationBar.i0 == null
                || bottomNavigationBar.i0.b.size() != bottomNavigationBar.z.length;
        // An a_2 item needs a b_2 view, an item with a submenu needs an l_2 view, and any other
        // item needs an e_2 view. The first mismatch ends the scan.
        for (int index = 0; !rebuild && index < bottomNavigationBar.z.length; index++) {
            MenuItem item = bottomNavigationBar.i0.a(index);
            h_2 itemView = bottomNavigationBar.z[index];
            if (item instanceof a_2) {
                rebuild = !(itemView instanceof b_2);
            } else if (item.hasSubMenu()) {
                rebuild = !(itemView instanceof l_2);
            } else {
                rebuild = !(itemView instanceof e_2);
            }
        }
        if (rebuild) {
            // A full rebuild replaces every item view, so the selection and settings pass below is
            // skipped.
            bottomNavigationBar.a();
            return;
        }
        int size = bottomNavigationBar.i0.b.size();
        int previousSelectedId = bottomNavigationBar.A;
        // There is no break. If several items are checked, the last one becomes the selection. If
        // none is checked, A and B keep their old values.
        for (int index = 0; index < size; index++) {
            MenuItem item = bottomNavigationBar.i0.a(index);
            if (item.isChecked()) {
                bottomNavigationBar.setCheckedItem(item);
                bottomNavigationBar.A = item.getItemId();
                bottomNavigationBar.B = index;
            }
        }
        // s_2.a is called with the bar and transition i only when the selected id changed, for
        // example when A went from 10 to 12, and only if i is set.
        if (previousSelectedId != bottomNavigationBar.A) {
            b5.a_2 transition = bottomNavigationBar.i;
            if (transition != null) {
                s_2.a(bottomNavigationBar, transition);
            }
        }

        int labelVisibilityMode = bottomNavigationBar.x;
        int currentVisibleContentItemCount = bottomNavigationBar.getCurrentVisibleContentItemCount();
        // With x at -1 the item count decides: 4 visible items give shifting true, and 3 give
        // false. With any other x, only 0 makes the items shifting.
        boolean shifting = labelVisibilityMode == -1
                ? currentVisibleContentItemCount > 3
                : labelVisibilityMode == 0;

        for (int index = 0; index < size; index++) {
            // The flag is raised separately for each item so that every view call below runs with
            // h0.updating true.
            bottomNavigationBar.h0.updating = true;
            bottomNavigationBar.z[index].setExpanded(bottomNavigationBar.n0);
            h_2 menuItemView = bottomNavigationBar.z[index];
            // Only e_2 views take the label mode, icon gravity, item gravity and shifting
            // settings.
            if (menuItemView instanceof e_2) {
                e_2 shiftingMenuItemView = (e_2) menuItemView;
                shiftingMenuItemView.setLabelVisibilityMode(bottomNavigationBar.x);
                shiftingMenuItemView.setItemIconGravity(bottomNavigationBar.y);
                shiftingMenuItemView.setItemGravity(bottomNavigationBar.d0);
                shiftingMenuItemView.setShifting(shifting);
            }

            // A view is rebound only when its menu item is an o_2.
            if(bottomNavigationBar.i0.a(index) instanceof o_2) {
                bottomNavigationBar.z[index].a((o_2) bottomNavigationBar.i0.a(index));
            }
            bottomNavigationBar.h0.updating = false;
        }
    }

    @Override
    public final void a(m_2 menuBuilder, boolean z) {
    }

    @Override
    public final boolean j(o_2 menuItemImpl) {
        return false;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    /**
     * Restores state only from a j and ignores any other Parcelable. The first menu item whose id
     * equals the saved id becomes checked. If no item matches, the selection is left as it was.
     */
    @Override
    public final void h(Parcelable parcelable) {
        if (parcelable instanceof j) {
            i_2 bottomNavigationBar = this.menuView;
            j savedState = (j) parcelable;
            int selectedItemId = savedState.i;
            int size = bottomNavigationBar.i0.b.size();
            for (int index = 0; index < size; index++) {
                MenuItem item = bottomNavigationBar.i0.a(index);
                if (selectedItemId == item.getItemId()) {
                    bottomNavigationBar.A = selectedItemId;
                    bottomNavigationBar.B = index;
                    bottomNavigationBar.setCheckedItem(item);
                    break;
                }
            }
            Context context = this.menuView.getContext();
            SparseArray badgeStates = savedState.u;
            // Each saved badge state becomes a new x7.a_2 built with the view's context. A null
            // state stays null under its key.
            SparseArray<x7.a_2> restoredBadges = new SparseArray<>(badgeStates.size());
            for (int index = 0; index < badgeStates.size(); index++) {
                int keyAt = badgeStates.keyAt(index);
                x7.b_2 badgeState = (x7.b_2) badgeStates.valueAt(index);
                restoredBadges.put(keyAt, badgeState != null ? new x7.a_2(context, badgeState) : null);
            }
            SparseArray badgeDrawables = this.menuView.O;
            for (int index = 0; index < restoredBadges.size(); index++) {
                int key = restoredBadges.keyAt(index);
                // Badges already in O take precedence, so only keys missing from O are added.
                if (badgeDrawables.indexOfKey(key) < 0) {
                    badgeDrawables.append(key, (x7.a_2) restoredBadges.get(key));
                }
            }
            h_2[] menuItemViews = this.menuView.z;
            if (menuItemViews != null) {
                // Each e_2 view receives the badge stored under its own view id, if there is one.
                for (h_2 menuItemView : menuItemViews) {
                    if (menuItemView instanceof e_2) {
                        e_2 shiftingMenuItemView = (e_2) menuItemView;
                        x7.a_2 badgeDrawable = (x7.a_2) badgeDrawables.get(shiftingMenuItemView.getId());
                        if (badgeDrawable != null) {
                            shiftingMenuItemView.setBadge(badgeDrawable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the selected item id and, for each badge drawable, its x.a state under the same key. A
     * null drawable is saved as null, so h restores its key with a null value.
     */
    @Override
    public final Parcelable k() {
        j savedState = new j();
        savedState.i = this.menuView.getSelectedItemId();
        SparseArray<x7.a_2> badgeDrawables = this.menuView.getBadgeDrawables();
        o8.f_2 badgeStateArray = new o8.f_2();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int keyAt = badgeDrawables.keyAt(i);
            x7.a_2 valueAt = badgeDrawables.valueAt(i);
            badgeStateArray.put(keyAt, valueAt != null ? valueAt.x.a : null);
        }
        savedState.u = badgeStateArray;
        return savedState;
    }

    @Override
    public final boolean m(o_2 menuItemImpl) {
        return false;
    }
}
