/*
 * Handles clicks on settings rows, with one listener instance per row chosen by action. Actions
 * 0–2 go through the activity's helper: 0 opens a share chooser with a text and link, 1 opens the
 * store page and falls back to the link in a browser, and 2 opens the helper's url. Action 3 opens
 * a fixed website. Any other value opens the first media file in the download directory with a
 * viewer app. In actions 1–3, a missing handler app is reported with a toast rather than an
 * exception.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import app.dispatch.ShareInfo;
import intrinsics.Checks;
import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values above 3 select the media-file branch.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final SettingsActivity settingsActivity = activity;
        switch (action) {
            case 0:
                ShareInfo shareInfo = settingsActivity.helper;
                if (shareInfo != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    SettingsActivity context = (SettingsActivity) shareInfo.activity;
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_app_subject));
                    // The link is appended directly after the share text, so any separator must
                    // come from the string resource.
                    intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share_app_text) + ((String) shareInfo.link));
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
                    return;
                }
                // A null helper raises an uninitialized-property exception named "shareApp"; the
                // throw null after it ends the branch either way.
                Checks.throwUninitializedPropertyAccessException("shareApp");
                throw null;
            case 1:

                ShareInfo shareInfo2 = settingsActivity.helper;
                if (shareInfo2 != null) {
                    SettingsActivity context = (SettingsActivity) shareInfo2.activity;
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=vid.mates.app")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) shareInfo2.link)));
                        } catch (ActivityNotFoundException e1) {
                            Toast.makeText(context, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                }
                Checks.throwUninitializedPropertyAccessException("shareApp");
                throw null;
            case 2:

                ShareInfo shareApp4 = settingsActivity.helper;
                if (shareApp4 == null) {
                    Checks.throwUninitializedPropertyAccessException("shareApp");
                    throw null;
                }
                // Uses url, a different helper field from the link used by actions 0 and 1.
                String url = (String) shareApp4.url;
                SettingsActivity activity4 = (SettingsActivity) shareApp4.activity;
                try {
                    activity4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(activity4, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                    return;
                }

            case 3:

                try {
                    Intent viewIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app-site.example/")
                    );
                    settingsActivity.startActivity(viewIntent);
                } catch (ActivityNotFoundException e3) {
                    // If no app can handle the intent, inform the user
                    Toast.makeText(
                            settingsActivity, "No application can handle this request." + " Please install a web browser.",
                            Toast.LENGTH_LONG
                    ).show();
                    e3.printStackTrace();
                } catch (Exception e4) {
                    // Catch any other unexpected errors
                    Toast.makeText(settingsActivity, "An unexpected error occurred.", Toast.LENGTH_SHORT).show();
                    // Any other failure also ends in a toast, so no exception leaves the click
                    // handler.
                    e4.printStackTrace();
                }
                return;


            default:
                File downloadsDir = com.bumptech.glide.AppStatics.downloadDir();

                // listFiles returns null if the directory is missing or unreadable, and that case
                // is handled like an empty folder.
                File[] mediaFiles = downloadsDir.listFiles(new MediaFileFilter());
                if (mediaFiles != null && mediaFiles.length != 0) {
                    // listFiles gives no guaranteed order, so which matching file opens is not
                    // defined.
                    File file = mediaFiles[0];

                    // The authority is the package name plus ".fileprovider" and must match a
                    // declared provider; a file outside that provider's configured paths makes
                    // getUriForFile throw.
                    Uri mediaUri = FileProvider.getUriForFile(
                            settingsActivity,
                            settingsActivity.getPackageName() + ".fileprovider",
                            file
                    );

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type comes from the provider for this URI, so the chooser can offer
                    // apps suited to the file type.
                    intent.setDataAndType(mediaUri, settingsActivity.getContentResolver().getType(mediaUri));
                    // The read grant lets the chosen app open the content URI without needing its
                    // own storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Open chooser dialog
                    settingsActivity.startActivity(Intent.createChooser(intent, "Open with"));
                } else {
                    Toast.makeText(settingsActivity, "No media files found in MiVideo folder.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
