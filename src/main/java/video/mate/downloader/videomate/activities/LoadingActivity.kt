/*
 * Screen whose whole content is a bare ProgressBar; onCreate passes the "url" extra to fetchUrl on
 * a ZalteLixHelper built with this activity in both arguments.
 */
package video.mate.downloader.videomate.activities

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import zaltelix.ZalteLixHelper

/**
 * Opened by MainActivity with the link in "url": shows a loading indicator while the link goes
 * through the app's usual fetch, which shows the formats sheet and downloads the chosen format.
 */
class LoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        // Without the extra it returns early, and the screen stays on the spinner and fetches
        // nothing.
        val url = intent.getStringExtra("url") ?: return
        ZalteLixHelper(this, this).fetchUrl(url)
    }
}
