/*
 * Drives the autocomplete filter. Empty input queues a ClearSuggestionsTask on the shared
 * executor. Other input is lowercased and trimmed, then starts a network query when suggestions
 * are enabled and always starts a disk history match. Each lookup reports back through a
 * SuggestionCallback. publishResults then asks the adapter to refresh with no new lists.
 */
package app.ui;

import android.content.Context;
import android.widget.Filter;

import java.util.Locale;

import app.MainApplication;
import app.async.BackgroundTask;
import app.config.Flags;
import app.data.SuggestionItem;
import app.dialog.MatchSuggestionsTask;
import app.executors.BaseExecutor;
import app.executors.WorkerExecutor;
import app.playback.ClearSuggestionsTask;
import app.runnables.TaskRunnable;
import app.schedulers.Schedulers;
import app.search.SuggestionRequest;
import app.threading.Scheduler;

public final class SuggestionFilter extends Filter {
    public final SuggestionAdapter adapter;

    public SuggestionFilter(app.ui.SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object result) {
        // Choosing a row puts its url, not its title, into the text field.
        return ((SuggestionItem) result).url;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        // Both null and zero-length input take the clear path and return results with count 0.
        if (constraint == null || constraint.length() == 0) {
            app.ui.SuggestionAdapter adapter = this.adapter;
            BackgroundTask task = new BackgroundTask(new ClearSuggestionsTask(13, adapter));
            task.subscribeOn = SuggestionAdapter.sharedExecutor;
            task.observeOn = Schedulers.mainExecutor();
            // Runs the task directly, on its executor if one is set
            TaskRunnable runnable = new TaskRunnable(2, task);
            Scheduler scheduler = (Scheduler) task.subscribeOn;
            // A set scheduler runs the task and returns early; the fallback executor is used only
            // when subscribeOn is null.
            if (scheduler != null) {
                scheduler.execute(runnable);
                return filterResults;
            }
            ((BaseExecutor) task.fallbackExecutor).execute(runnable);
        } else {
            // For example, "  News " becomes "news"; input made only of spaces becomes "" and
            // still takes this branch.
            String lowerCase = constraint.toString().toLowerCase(Locale.getDefault()).trim();

            if (!Flags.suggestionsDisabled) {
                Context context = this.adapter.activity;
                BackgroundTask container = MainApplication.container;
                Context application = context.getApplicationContext();
                SuggestionRequest runnable = new SuggestionRequest(27, lowerCase, application);
                BackgroundTask remoteTask = new BackgroundTask(runnable);
                // The network executor is created on first use and then kept in a static field for
                // all later queries.
                if (Schedulers.networkExecutor == null) {
                    Schedulers.networkExecutor = new WorkerExecutor(1);
                }
                remoteTask.subscribeOn = Schedulers.networkExecutor;
                remoteTask.observeOn = Schedulers.mainExecutor();
                remoteTask.subscribe(new app.ui.SuggestionCallback(this, 0));
            }

            app.ui.SuggestionAdapter adapter = this.adapter;
            BackgroundTask historyTask = new BackgroundTask(new MatchSuggestionsTask(adapter, lowerCase, 13, false));
            historyTask.subscribeOn = Schedulers.diskExecutor();
            historyTask.observeOn = Schedulers.mainExecutor();
            // Kind 1 makes SuggestionCallback pass this result as the adapter's first, history,
            // list.
            historyTask.subscribe(new app.ui.SuggestionCallback(this, 1));

            // Count is 1 on this branch, even though the real rows arrive later through the
            // callbacks.
            filterResults.count = 1;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Passes two nulls, so this adds no rows of its own.
        this.adapter.refreshItems(null, null);
    }
}
