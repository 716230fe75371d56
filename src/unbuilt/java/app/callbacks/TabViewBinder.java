/*
 * Accepts the View that an implementation should use for a tab.
 */
package app.callbacks;

import android.view.View;

public interface TabViewBinder {
    void setTabView(View view);
}
