// A menu item selection handler: a(item) handles the item.
package app.core;

import android.view.MenuItem;

public interface o_2 {
    boolean a(MenuItem item);
}
