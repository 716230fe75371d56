// Kind 1: MainActivity's connectivity receiver; with no network left, the loading stops.
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import video.mate.downloader.videomate.activities.MainActivity

/**
 * The context and intent are ignored, so every broadcast it receives re-checks the network through
 * the activity.
 */
class NetworkReceiver(private val kind: Int, private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // With a network present nothing changes; this receiver only ever turns loading off, never
        // on.
        if (!activity.isNetworkAvailable()) activity.setLoading(false)
    }
}
