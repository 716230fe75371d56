/*
 * Mutable row fields; getRequest copies their current values into a new DownloadRequest on each
 * call.
 */
package app.downloads.db;

import app.downloads.DownloadRequest;

/** A stored download's row. */
public final class DownloadInfo {
    public String url;
    public String file;

    public DownloadRequest getRequest() {
        return new DownloadRequest(url, file);
    }
}
