/*
 * Click handler for NewDownloadActivity buttons: action 0 shows a long toast, action 1 acts like
 * the back key, and any other action opens StorageListActivity.
 */
package video.mate.downloader.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class NewDownloadClickListener implements View.OnClickListener {
    public final int action;
    public final NewDownloadActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> Toast.makeText(activity, "The feature will be added soon", Toast.LENGTH_LONG).show();
            case 1 -> activity.onBackPressed();
            default -> {
                // The intent is built from the activity's context field, while startActivity is
                // called on the activity itself.
                Intent storageListIntent = new Intent(activity.context, StorageListActivity.class);
                activity.startActivity(storageListIntent);
            }
        }
    }

    public NewDownloadClickListener(NewDownloadActivity newDownloadActivity, int action) {
        this.action = action;
        this.activity = newDownloadActivity;
    }
}
