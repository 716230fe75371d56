// MainActivity's bottom navigation and selection dialog listener. Where its items lead, the code
// does not say: a selection is only accepted.
package common

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import video.mate.downloader.videomate.activities.MainActivity

class MainActivityListener(val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    /**
     * Returning true makes NavigationBarView show the tapped item as selected; the held activity
     * is not touched.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = true
}
