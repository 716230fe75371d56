/*
 * Holds one shared empty array, so readers iterating it see no entries.
 */
package config;

/** App constants: entries is a list the address views read (empty here). */
public final class AppConstants {
    public static final String[] entries = {};
}
