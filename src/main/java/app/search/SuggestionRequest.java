/*
 * Fetches search suggestions on whatever thread runs call(). It builds the request address from a
 * stored preference, reads the whole HTTP response body, parses it as a JSON array, and turns the
 * second element's strings into SuggestionItems. Network and JSON failures propagate out of call
 * as exceptions.
 */
package app.search;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.SuggestionItem;
import video.mate.downloader.R;

/**
 * Kind 27: the search terms the suggestion server offers for query. The server's address is the
 * SUGGEST_URL pref (the query is appended to it; none set, none asked); it answers
 * ["query", ["term", ...]].
 */
public final class SuggestionRequest implements Callable<Object> {
    public final int kind;
    public final String query;
    public final Context context;

    public SuggestionRequest(int kind, String query, Context context) {
        this.kind = kind;
        this.query = query;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<SuggestionItem> terms = new ArrayList<>();
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString("SUGGEST_URL", "");
        // With no server configured, the result is an empty list rather than an error.
        if (server.isEmpty()) {
            return terms;
        }
        // The query is URL-encoded as UTF-8, so for "a b" the appended text is a+b.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + URLEncoder.encode(query, "UTF-8")).openConnection();
        // Both timeouts are 5000 ms: a stalled connect or read throws a SocketTimeoutException
        // after five seconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // getInputStream throws an IOException when the server answers with an error status.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Only element 1 is read; a JSONException is thrown when it is missing or not an
            // array.
            JSONArray list = new JSONArray(body.toString(StandardCharsets.UTF_8.name())).getJSONArray(1);
            for (int i = 0; i < list.length(); i++) {
                terms.add(new SuggestionItem(list.getString(i), list.getString(i), R.drawable.ic_search_home));
            }
        } finally {
            // Runs even when reading or parsing throws, so the connection is released on every
            // path.
            connection.disconnect();
        }
        return terms;
    }
}
