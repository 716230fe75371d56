/*
 * Immutable pair of a URL and a file, each set once by the constructor.
 */
package app.downloads;

/** A stored download's request: its URL and file. */
public final class DownloadRequest {
    public final String url;
    public final String file;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
