// Library name: NavigationBarView.OnItemSelectedListener; a(item) is its callback.
package me;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public interface c_2 extends NavigationBarView.OnItemSelectedListener {
    boolean a(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return a(item);
    }
}
