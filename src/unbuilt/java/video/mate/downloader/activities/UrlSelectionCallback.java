/*
 * Callback that receives the URL a user has selected, as a string.
 */
package video.mate.downloader.activities;

public interface UrlSelectionCallback {
    void onUrlSelected(String url);
}
