/*
 * One listener class serves several settings buttons, its kind chosen at construction. Each click
 * reads link and url from the activity's settingsHelper and starts an activity with them.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dispatch.ShareInfo;
import video.mate.downloader.R;
import video.mate.downloader.videomate.activities.SettingsActivity;

/** The other version's settings buttons: kind 0 shares the app, 1 opens its store page, 2 the developer's apps. */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ShareInfo info = activity.settingsHelper;
        if (kind == 0) {
            // ACTION_SEND with text/plain; the chooser below lets the user pick the app that sends
            // it.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_app_subject));
            // The link is appended directly after the share text, so any separating space must
            // come from the string resource.
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text) + info.link);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        } else {
            // Any kind other than 0 or 1 opens info.url.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) (kind == 1 ? info.link : info.url))));
        }
    }
}
