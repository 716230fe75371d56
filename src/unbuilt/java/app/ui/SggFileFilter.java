/*
 * Accepts directory entries whose names end in ".sgg" (case-sensitive) and ignores the directory
 * argument.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class SggFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        return name.endsWith(".sgg");
    }
}
