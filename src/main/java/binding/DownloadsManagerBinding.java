/*
 * Stores six views handed in by the caller in final fields. Nothing is inflated or looked up here,
 * so the caller decides which view fills each slot. Parameters run root, app bar, fab,
 * coordinator, tab layout, then pager. A wrong order compiles only where the types match, as with
 * the two CoordinatorLayouts.
 */
package binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** View binding of activity_downloads_manager (the root is passed twice: as root and as its own view). */
public final class DownloadsManagerBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FloatingActionButton fab;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public DownloadsManagerBinding(CoordinatorLayout root, AppBarLayout appBar, FloatingActionButton fab,
                                   CoordinatorLayout coordinator, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.fab = fab;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
