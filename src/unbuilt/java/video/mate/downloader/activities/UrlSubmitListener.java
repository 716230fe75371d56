/*
 * Receives a selected URL for NewDownloadActivity and starts a UrlLoadTask for it. Both branches
 * of the switch run the same two lines, so every kind value, 1 included, leads to the same load.
 */
package video.mate.downloader.activities;

import tabs.UrlCallback;

public final class UrlSubmitListener implements UrlSelectionCallback, UrlCallback {
    public final int kind;
    public final NewDownloadActivity activity;

    public UrlSubmitListener(NewDownloadActivity newDownloadActivity, int i) {
        this.kind = i;
        this.activity = newDownloadActivity;
    }

    @Override
    public void onUrlSelected(String url) {
        switch (this.kind) {
            default:
                NewDownloadActivity newDownloadActivity = this.activity;
                new UrlLoadTask(newDownloadActivity, url).execute();
                break;
            case 1:
                NewDownloadActivity activity2 = this.activity;
                new UrlLoadTask(activity2, url).execute();
                break;

        }

    }
}
