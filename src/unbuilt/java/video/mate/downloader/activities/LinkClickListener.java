/*
 * Handles the buttons of FollowUsActivity, chosen by action. Action 0 shares a fixed promotional
 * message through the system chooser, and 1 opens the download page. Actions 2 to 6 each open one
 * social profile URL together with the package name of its app. Any other action opens
 * playStoreUrl through openLink.
 */
package video.mate.downloader.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final int action;
    public final FollowUsActivity activity;

    @Override
    public final void onClick(View view) {
        FollowUsActivity followUsActivity = activity;
        switch (action) {
            case 0:
                followUsActivity.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://app-download.example/android/download");
                sendIntent.setType("text/plain");
                // createChooser makes the system show the app picker every time rather than
                // reusing a default share target.
                followUsActivity.startActivity(Intent.createChooser(sendIntent, "Share app via"));
                break;
            case 1:
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-download.example/android/download"));
                // The new-task flag starts the viewing app in its own task, apart from this
                // activity's back stack.
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // a view intent for the page.
                try {
                    followUsActivity.startActivity(storeIntent);
                } catch (ActivityNotFoundException e) {
                    // Retry with a plain view intent without the new-task flag; openLink says so
                    // when no app can open it either.
                    followUsActivity.openLink("https://app-download.example/android/download");
                }
                break;
            case 2:
                // openWithPackage receives the profile URL and the package to prefer; the cases
                // differ only in which pair they pass.
                activity.openWithPackage(activity.youtubeUrl, "com.google.android.youtube");
                break;
            case 3:
                activity.openWithPackage(activity.facebookUrl, "com.facebook.katana");
                break;
            case 4:
                activity.openWithPackage(activity.instagramUrl, "com.instagram.android");
                break;
            case 5:
                activity.openWithPackage(activity.tiktokUrl, "com.zhiliaoapp.musically");
                break;
            case 6:
                activity.openWithPackage(activity.pinterestUrl, "com.pinterest");
                break;

            default:
                activity.openLink(activity.playStoreUrl);

        }

    }

    public LinkClickListener(FollowUsActivity followUsActivity, int action) {
        this.action = action;
        this.activity = followUsActivity;
    }

}
