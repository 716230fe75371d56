/*
 * At class load, makes one sourceless BackgroundTask and puts a ua.DoubleCheck wrapping
 * SuggestionRepository's constructor in its observeOn.
 */
package app;

import app.async.BackgroundTask;
import app.data.SuggestionRepository;

/** The app's object graph under the name the suggestion code reads: container.observeOn provides the visited pages. */
public final class MainApplication {
    public static final BackgroundTask container = new BackgroundTask(null);

    static {
        container.observeOn = new ua.DoubleCheck(SuggestionRepository::new);
    }
}
