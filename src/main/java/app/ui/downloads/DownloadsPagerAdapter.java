/*
 * Feeds two fragment pages to a ViewPager2 through FragmentStateAdapter, building a new fragment
 * each time the adapter asks for a page.
 */
package app.ui.downloads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import downloads.ActiveDownloadsFragment;
import downloads.CompletedDownloadsFragment;

/** Pages of the downloads screen, in tab order: 0 "Completed", 1 "Downloading". */
public final class DownloadsPagerAdapter extends FragmentStateAdapter {
    public DownloadsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the active-downloads page; with the count fixed at 2,
        // only position 1 reaches it.
        return position == 0 ? new CompletedDownloadsFragment() : new ActiveDownloadsFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
