/*
 * Turns an OpenHelperConfig into an OpenHelper; the config is its only input.
 */
package database;

/** Builds open helpers. */
public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfig config);
}
