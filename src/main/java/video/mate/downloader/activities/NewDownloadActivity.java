package video.mate.downloader.activities;

import android.app.Activity;

/** The web downloads' new-download screen: not part of this version (no layout, not in the manifest). */
public class NewDownloadActivity extends Activity {
}
