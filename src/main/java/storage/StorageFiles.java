/*
 * Creates a file along with any missing parent folders, and tells content or file URIs from plain
 * paths by prefix.
 */
package storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Download file helpers: create a file with its folders; tell a URI from a plain path. */
public final class StorageFiles {
    private StorageFiles() {
    }

    public static void createFile(File file) throws IOException {
        // Any existing entry, even a directory, counts as present and returns at once.
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        // A parent that cannot be made throws; a bare name has a null parent and skips this step.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " file_not_found");
        }
        if (!file.createNewFile()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " file_not_found");
        }
    }

    public static boolean isUri(String path) {
        return path.startsWith("content://") || path.startsWith("file://");
    }
}
