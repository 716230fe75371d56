/*
 * Callable that empties the adapter's history and pending lists, which ShareInfo's merge reads,
 * and returns null; kind is stored but call does not read it.
 */
package app.playback;

import java.util.concurrent.Callable;

import app.ui.SuggestionAdapter;

/** Kind 13: an empty address field empties the suggestion lists the merge reads. */
public final class ClearSuggestionsTask implements Callable<Object> {
    public final int kind;
    public final SuggestionAdapter adapter;

    public ClearSuggestionsTask(int kind, SuggestionAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        adapter.historyItems.clear();
        adapter.pendingItems.clear();
        return null;
    }
}
