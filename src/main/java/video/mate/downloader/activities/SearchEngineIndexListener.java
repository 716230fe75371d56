/*
 * Stores the list position clicked in a search-engine dialog into the static
 * WebMainActivity.searchEngineIndex, where SearchEngineDialogClickListener later reads it. Both
 * variant values do the same thing.
 */
package video.mate.downloader.activities;

import android.content.DialogInterface;

public final class SearchEngineIndexListener implements DialogInterface.OnClickListener {
    public final int variant;

    public SearchEngineIndexListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                WebMainActivity.searchEngineIndex = i;
                return;
            default:
                WebMainActivity.searchEngineIndex = i;
                return;
        }
    }
}
