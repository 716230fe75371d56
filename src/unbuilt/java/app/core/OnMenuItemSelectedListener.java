/*
 * Receives a selected menu item; MultiCallback.e returns the negation of its answer.
 */
package app.core;

import android.view.MenuItem;

public interface OnMenuItemSelectedListener {
  boolean onItemSelected(MenuItem item);
}
