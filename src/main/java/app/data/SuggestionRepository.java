/*
 * Both methods lock the instance, so visits and searches from different threads never interleave.
 */
package app.data;

import java.util.ArrayList;
import java.util.Locale;

import video.mate.downloader.R;

/** The pages visited while the app runs, latest first; the address suggestions search them. */
public final class SuggestionRepository {
    private final ArrayList<SuggestionItem> visited = new ArrayList<>();

    public synchronized void visit(String title, String url) {
        if (url == null) {
            return;
        }
        // Removing the old entry first keeps addresses unique, so a revisit moves the page to the
        // top with its new title.
        visited.removeIf(item -> item.url.equals(url));
        visited.add(0, new SuggestionItem(title == null || title.isEmpty() ? url : title, url, R.drawable.ic_add_black));
    }

    /** The visited pages whose address or title contains query (lowercase). */
    public synchronized ArrayList<SuggestionItem> find(String query) {
        ArrayList<SuggestionItem> found = new ArrayList<>();
        for (SuggestionItem item : visited) {
            // Only the stored text is lowercased, so a query like "News" matches nothing; the
            // caller must pass it in lowercase.
            if (item.url.toLowerCase(Locale.ROOT).contains(query) || item.title.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(item);
            }
        }
        return found;
    }
}
