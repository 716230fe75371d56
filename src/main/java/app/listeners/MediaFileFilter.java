/*
 * Accepts only directory entries that are regular files whose names end in .mp4, .jpg or .png;
 * directories are rejected before the name is looked at.
 */
package app.listeners;

import java.io.File;
import java.io.FilenameFilter;

import app.text.StringUtils;

public final class MediaFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String str) {
        File f = new File(file, str);

        if (!f.isFile()) {
            return false;
        } else {
            return StringUtils.endsWith(str, ".mp4") || StringUtils.endsWith(str, ".jpg") || StringUtils.endsWith(str, ".png");
        }
    }
}
