/*
 * A Callable that returns the adapter repository's matches for query.
 */
package app.dialog;

import java.util.concurrent.Callable;

import app.ui.SuggestionAdapter;

/** Kind 13: the visited pages that match the typed text. */
public final class MatchSuggestionsTask implements Callable<Object> {
    public final SuggestionAdapter adapter;
    public final String query;
    public final int kind;
    public final boolean flag;

    public MatchSuggestionsTask(SuggestionAdapter adapter, String query, int kind, boolean flag) {
        this.adapter = adapter;
        this.query = query;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object call() {
        // find builds a new list on each call and lowercases only stored text, so query must
        // already be lowercase to match.
        return adapter.repository.find(query);
    }
}
