/*
 * Receives the Directory the user picked from a directory list.
 */
package app.ui;

import video.mate.downloader.models.Directory;

public interface DirectoryClickListener {
    void onDirectorySelected(Directory directory);
}
