/*
 * Holds one tab row's views and turns its clicks into tab actions on the host WebMainActivity. A
 * tap on the delete area deletes the tab at the row's adapter position through the browser
 * presenter. A tap on the background switches the tab manager to that tab, hides the tabs
 * container, selects the tab in the presenter and then hides the drawer.
 */
package ui.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.BrowserHost;
import app.wrapper.ViewHolderBase;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;

public final class TabViewHolder extends ViewHolderBase implements View.OnClickListener {

    public final TabAdapter adapter;
	public final ImageView deleteIcon;
    public final RelativeLayout itemLayout;

	public final LinearLayout backgroundLayout;

	public final LinearLayout iconLayout;

	public final FrameLayout deleteAction;

	public final TextView titleView;
	public final ImageView faviconView;

	/**
	 * Each child is looked up by id once so that binds need no lookups; only the delete area and
	 * the background get this holder as their click listener.
	 */
	public TabViewHolder(TabAdapter adapter, View view) {
		super(view);
        this.adapter = adapter;
		titleView = (TextView) view.findViewById(R.id.textTab);
		faviconView = (ImageView) view.findViewById(R.id.faviconTab);

        deleteIcon =            (ImageView)view.findViewById(R.id.deleteButton);
        backgroundLayout =            (LinearLayout)view.findViewById(R.id.tab_item_background);
        iconLayout =            (LinearLayout)view.findViewById(R.id.tabImageIconLayout);
        deleteAction =            (FrameLayout)view.findViewById(R.id.deleteAction);
        itemLayout =            (RelativeLayout)view.findViewById(R.id.browserItem);

        deleteAction.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
	}

    @Override
    public final void onClick(View view) {
        // A null view is handled as a delete as well. The position can be RecyclerView.NO_POSITION
        // (-1) while the row waits to be removed, and it is passed on as is.
        if (view == null || view == deleteAction) {
            BrowserHost host = this.adapter.fragment.host;
            int position = getAdapterPosition();
            ((WebMainActivity) host).browserPresenter.deleteTab(position);
        } else if (view == backgroundLayout) {
            BrowserHost host = this.adapter.fragment.host;
            int position = this.getAdapterPosition();
            WebMainActivity activity = (WebMainActivity) host;
            // Holding the activity's lock keeps the tab switch, the container hide and the
            // presenter selection together for any other code that synchronizes on the activity.
            synchronized (activity) {
                activity.tabManager.switchTo(position);
                activity.tabsContainer.setVisibility(View.GONE);
                activity.browserPresenter.selectTab(position);
            }
            // Runs outside the lock, after the selection is complete.
            activity.hideTabDrawer();
        }
    }
}
