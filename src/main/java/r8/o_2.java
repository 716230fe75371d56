package r8;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/** Library name: material NavigationBarView.OnItemSelectedListener; a is its callback. */
public interface o_2 extends NavigationBarView.OnItemSelectedListener {
    boolean a(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return a(item);
    }
}
