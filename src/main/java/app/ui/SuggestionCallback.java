/*
 * Relays a filter's background result, delivered on the main executor, to the adapter's
 * refreshItems. Kind 0 passes the list as the second argument and any other kind as the first,
 * with the other argument left null.
 */
package app.ui;

import java.util.List;

import app.download.worker.TaskObserver;

public final class SuggestionCallback extends TaskObserver {
    public final int kind;
    public final app.ui.SuggestionFilter source;

    public SuggestionCallback(app.ui.SuggestionFilter suggestionFilter, int i) {
        super(0);
        this.source = suggestionFilter;
        this.kind = i;
    }

    @Override
    public final void onResult(Object obj) {
        int kind = this.kind;
        app.ui.SuggestionFilter suggestionFilter = this.source;
        switch (kind) {
            case 0:
                List result = (List) obj;
                suggestionFilter.adapter.refreshItems(null, result);
                break;
            default:
                List historyResult = (List) obj;
                suggestionFilter.adapter.refreshItems(historyResult, null);
                break;
        }
    }
}
