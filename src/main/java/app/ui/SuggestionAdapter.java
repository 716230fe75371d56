/*
 * Backs the autocomplete dropdown with the rows held in suggestions. SuggestionFilter starts
 * background lookups, and their results come back through refreshItems. That method runs a
 * ShareInfo task on the shared worker executor and delivers its output on the main executor to a
 * kind-0 ResultTask, which replaces suggestions and notifies the list. getView renders each row
 * from a recycled SuggestionViewHolder and uses the two icons built once in the constructor.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;

import app.MainApplication;
import app.async.BackgroundTask;
import app.data.SuggestionItem;
import app.data.SuggestionRepository;
import app.dispatch.ShareInfo;
import app.executors.WorkerExecutor;
import app.schedulers.Schedulers;
import app.sort.ComparatorSort;
import app.util.ThemeColors;

public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * Static, so every adapter and the filter's clear task queue on this one worker executor.
     */
    public static final WorkerExecutor sharedExecutor = new WorkerExecutor(0);
    public final WebMainActivity activity;
    public final ArrayList historyItems = new ArrayList(10);
    public final ComparatorSort iconCache = new ComparatorSort(3);
    public final Drawable addIcon;
    public final SuggestionRepository repository;
    public final ArrayList pendingItems = new ArrayList(10);
    public final Drawable searchIcon;
    public final ArrayList suggestions = new ArrayList(10);

    public SuggestionAdapter(WebMainActivity activity) {
        new ArrayList(10);
        // The repository comes from the application container rather than being passed in, so the
        // adapter can only be built after that container exists.
        this.repository = (SuggestionRepository) ((ua.DoubleCheck) MainApplication.container.observeOn).get();
        this.activity = activity;
        TypedValue typedValue = ThemeColors.typedValue;
        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_search_home);
        // mutate gives this adapter its own drawable state, so changes to it do not leak to other
        // users of the same resource.
        drawable.mutate();
        this.searchIcon = drawable;
        Drawable drawable2 = AppCompatResources.getDrawable(activity, R.drawable.ic_add_black);
        drawable2.mutate();
        this.addIcon = drawable2;
    }

    /**
     * Either list may be null: SuggestionCallback passes only one of them, and publishResults
     * passes neither. The adapter itself is handed to ShareInfo, and the result always arrives on
     * the main executor.
     */
    public final void refreshItems(List newHistory, List newPending) {
        BackgroundTask task = new BackgroundTask(new ShareInfo(this, newHistory, newPending, 22));
        task.subscribeOn = sharedExecutor;
        task.observeOn = Schedulers.mainExecutor();
        task.subscribe(new ResultTask(0, this));
    }

    @Override
    public final int getCount() {
        return this.suggestions.size();
    }

    @Override
    public final Filter getFilter() {
        return new app.ui.SuggestionFilter(this);
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing; for example, position 3 with
        // three rows returns null.
        return (position >= this.suggestions.size() || position < 0) ? null : this.suggestions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows have no stable identity.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SuggestionViewHolder holder;
        // Inflates and builds the holder only for a new row; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.two_line_autocomplete, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = convertView;
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        SuggestionItem item = (SuggestionItem) this.suggestions.get(position);
        TextView titleTextView = holder.titleView;
        TextView urlTextView = holder.urlView;
        titleTextView.setText(item.title);
        urlTextView.setText(item.url);

        Drawable iconDrawable;
        // The add icon always shows the URL line. A row with the search icon hides it. Any other
        // iconRes also gets the search icon but keeps whatever URL visibility the recycled view
        // last had.
        if (item.iconRes == R.drawable.ic_add_black) {
            iconDrawable = this.addIcon;
            urlTextView.setVisibility(View.VISIBLE);
        } else {
            iconDrawable = this.searchIcon;
            if (item.iconRes == R.drawable.ic_search_home) {
                urlTextView.setVisibility(View.GONE);
            }
        }

        holder.iconView.setImageDrawable(iconDrawable);
        return view;
    }
}
