/*
 * Shows downloads in a list and filters them by title through the host's search view. onCreate
 * caches the context and host activity and turns on the options menu. onViewCreated then binds the
 * list, the empty-state layout, the search view and the coordinator layout, so it relies on
 * onCreate having set hostView. The search listener is attached while the fragment is visible to
 * the user and removed when it is not, and searchActive gates filtering the same way. The menu's
 * search item clears and opens the search bar.
 */
package ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fetch2.DownloadEventRelay;
import app.ui.DownloadsAdapter;

import app.activity.HostActivity;

import app.fragment.DownloadsFragment;

import java.util.ArrayList;

import app.browser.SearchListener;

import app.menu.MenuBuilder;

import video.mate.downloader.R;
import video.mate.downloader.view.MaterialSearchView;

import app.downloads.DownloadInfo;

import app.text.TitleUtil;

public class DownloadingFragment extends DownloadsFragment implements SearchListener {

    public HostActivity hostView;
    public boolean searchActive;
    public MaterialSearchView searchView;

    public CoordinatorLayout coordinatorLayout;
    public final int searchDelayMillis = 5000;
    /**
     * The full download list; each search builds a new list from it and leaves it unchanged.
     */
    public final ArrayList<DownloadInfo> items = new ArrayList<>();
    public DownloadsAdapter adapter;
    public LinearLayout emptyStateLayout;
    public Context context;

    public DownloadingFragment() {
        new ArrayList<>();
        new DownloadEventRelay(1, this);
    }

    @Override
    public final void onDestroy() {
			called = true;
    }

    @Override
    public final void onDetach() {
			called = true;
    }

    @Override
    public final void onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_download_all_parallel) {
        	throw null;
        } else if (id == R.id.action_pause_all) {
            throw null;
        }else if (id == R.id.action_search) {
            // Clears the previous query first, then focuses the input before the search layout is
            // shown.
            searchView.searchInput.setText("");
            searchView.searchInput.requestFocus();
            searchView.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
			called = true;
        throw null;
    }

    @Override
    public final void onResume() {
			called = true;
    }

    @Override
    public final void onStart() {
			called = true;
    }

    @Override
    public final void onStop() {
			called = true;
    }

    @Override
    public final void onViewCreated(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_downloading);
        emptyStateLayout = (LinearLayout) view.findViewById(R.id.empty_state_downloading);
        searchView =            (MaterialSearchView) hostView.findViewById(R.id.search_view);
        coordinatorLayout =            (CoordinatorLayout) hostView.findViewById(R.id.coordinator_layout);

        adapter = new DownloadsAdapter(context, items, emptyStateLayout);
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public final void onQueryTextChange(String newText) {
        // Filtering runs only while the fragment is visible. Matching is a case-insensitive
        // substring test on the title, so the query "Cat" matches "my cat video".
        if (searchActive) {
            ArrayList<DownloadInfo> lastSearch = new ArrayList<>();
            for (DownloadInfo item : items) {
                if (TitleUtil.getTitle(item).toLowerCase().contains(newText.toLowerCase())) {
                    lastSearch.add(item);
                }

                adapter.items = lastSearch;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
		// A hidden fragment neither receives nor filters queries. searchView is null until
		// onViewCreated, so before then only the flag changes.
		if (isVisibleToUser) {

                    searchActive = true;
    		if (searchView != null) {
    			searchView.setOnQueryTextListener(this);

		}
    	} else {
    		searchActive = false;
    		if (searchView != null) {
                searchView.setOnQueryTextListener(null);
    		}
		}

    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
        context = getContext();
		// Turns on the options menu once; the menu is rebuilt at once only when the fragment is
		// added and not hidden.
		if (!hasMenu) {
			hasMenu = true;
			if (isAdded() && !isHidden()) {
				hostCallback.activity.invalidateOptionsMenu();
			}
		}

        hostView = getActivity();

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

            inflater.inflate(R.menu.fragment_downloading, menu);

        // Only a MenuBuilder gets optionalIconsVisible turned on; any other menu type is left as
        // it is.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).optionalIconsVisible = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the view to the container.
        return inflater.inflate(R.layout.fragment_downloading_web, container, false);
    }

}
