/*
 * Hosts the tab drawer: it builds a single-column list of tabs backed by TabAdapter, wires the
 * menu, new-tab, back and dismiss controls, and reaches into the host WebMainActivity for its tab
 * manager and views. onCreate caches the host and tab manager before onCreateView builds the
 * adapter that reads them. Swipe and drag helpers are created on each resume and detached on each
 * pause, so onPause relies on onResume having run first. The menu button empties every tab and
 * finishes the activity; the new-tab button switches the host to its search panel.
 */
package ui.browse;

import app.player.track.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.tasks.TabManager;

import app.dialog.BaseTabFragment;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.callbacks.BrowserHost;

import app.widget.ItemOp;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.view.customView.SwitchRecyclerView;

public final class TabDrawerFragment extends BaseTabFragment implements View.OnClickListener {

	/**
	 * Set to null in onDestroyView; code that reaches it through the host checks for null before
	 * use.
	 */
	public TabAdapter tabAdapter;
    public BrowserHost host;

    public ImageView menuButton;
	/**
	 * Shared with TabAdapter, which refills it from the host when it is null.
	 */
	public TabManager tabStore;
	public ImageView newTabButton;
    public SwitchRecyclerView tabsList;
    public ItemTouchHelper swipeHelper;
    public ItemTouchHelper dragHelper;

    @Override
    public final void onDestroyView() {
			super.onDestroyView();

			tabAdapter = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

        // The activity must implement BrowserHost and be a WebMainActivity, or these casts throw
        // ClassCastException.
        this.host = (BrowserHost) getActivity();
        this.tabStore = ((WebMainActivity)this.host).tabManager;
    }


	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tab_drawer, container, false);
        DefaultItemAnimator animator = new DefaultItemAnimator();
					// With change animations off and a zero change duration, changed rows redraw
					// in place, while adds, removals and moves animate over 200 ms.
					animator.setSupportsChangeAnimations(false);
                    animator.setAddDuration(200L);
                    animator.setChangeDuration(0L);
                    animator.setRemoveDuration(200L);
                    animator.setMoveDuration(200L);
        this.tabsList = (SwitchRecyclerView) view.findViewById(R.id.tabs_list);
        this.tabsList.setLayerType(View.LAYER_TYPE_NONE, null);
        this.tabsList.setItemAnimator(animator);
        this.tabAdapter  = new TabAdapter(this);
        this.tabsList.setAdapter(this.tabAdapter);
        // Fixed size lets the list skip re-measuring itself when its contents change.
        this.tabsList.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        this.tabsList.setLayoutManager(new GridLayoutManager(getContext(), 1));

        this.menuButton  =            (ImageView) view.findViewById(R.id.menu_tab_button);
        this.newTabButton  =            (ImageView) view.findViewById(R.id.new_tab_button);
        ((LinearLayout)view.findViewById(R.id.lrBackTab)).setOnClickListener(this);
        this.newTabButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.dismiss_button)).setOnClickListener(new ClickDispatcher(15,  this));
        return view;
    }

	@Override
    public final void onResume() {
		super.onResume();
		// These helpers are attached again on every resume and detached on pause. The adapter may
		// already be null here if the view was destroyed.
		(swipeHelper = new ItemTouchHelper(new ItemOp(1, this.tabAdapter))).attachToRecyclerView(this.tabsList);
		(dragHelper = new ItemTouchHelper(new ItemOp(2, this.tabAdapter))).attachToRecyclerView(this.tabsList);
        if(this.tabAdapter != null)
        {
        	// Rebinds every row so the drawer shows the current tabs when it comes back.
        	this.tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Relies on onResume having set both helpers; passing null detaches them from the list.
        swipeHelper.attachToRecyclerView(null);
        dragHelper.attachToRecyclerView(null);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
    	// Menu button: restores the host's app bar color, releases its WebView, resets its views,
    	// empties the tab manager and finishes the activity.
    	if(id == R.id.menu_tab_button) {
            ((WebMainActivity) host).appBar.setBackgroundColor(((WebMainActivity) host).appBarColor);
            WebMainActivity.releaseWebView(((WebMainActivity) host).webView);
            ((WebMainActivity) host).resetViews();
            // The count is read before clear() so one removal per former tab can be reported. Each
            // report uses position 0 because the list shrinks from the front; three tabs give
            // three removals at 0.
            int tabsNumber = ((WebMainActivity) host).tabManager.size();
			((WebMainActivity) host).tabManager.clear();
            ((WebMainActivity) host).webView = null;
            for (int i = 0; i < tabsNumber; i++) {
                // The drawer's adapter is null once its view is destroyed, and then the reports
                // are skipped.
                if (((WebMainActivity) host).tabDrawer.tabAdapter != null) {
                    ((WebMainActivity) host).tabDrawer.tabAdapter.notifyItemRemoved(0);
                }
            }

            ((WebMainActivity) host).finish();

		}else if(id == R.id.new_tab_button) {
            ((WebMainActivity) host).addressBar.requestFocus();
            ((WebMainActivity) host).searchPanel.setVisibility(View.VISIBLE);
            ((WebMainActivity) host).contentPanel.setVisibility(View.GONE);
            // New-tab button: focuses the address bar and shows the search panel in place of the
            // content panel before the drawer closes.
            dismiss();
        }else if (id == R.id.lrBackTab) {
			// The back row only closes the drawer.
			dismiss();
		}
    }
}
