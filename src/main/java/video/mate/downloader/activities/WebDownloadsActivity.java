package video.mate.downloader.activities;

import android.app.Activity;

/** The web downloads screen: not part of this version (no layout, not in the manifest); WidgetClickDispatcher kind 9 opens a new download from it. */
public class WebDownloadsActivity extends Activity {
}
