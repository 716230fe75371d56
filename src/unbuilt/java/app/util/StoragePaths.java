/*
 * Reads storage-related environment variables once, when the class is first loaded.
 */
package app.util;

public abstract class StoragePaths {
    public static final String secondaryStorage;
    public static final String emulatedStorageTarget;

    static {
        System.getenv("EXTERNAL_STORAGE");
        // System.getenv returns null when a variable is unset, so both fields may be null.
        secondaryStorage = System.getenv("SECONDARY_STORAGE");
        emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
    }
}
