// Listener of one native ad load into its container (kind 0 native, 1 native banner).
package ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener

/**
 * Only onError has a body; the load, media, click and impression callbacks return at once.
 */
class AdLoadListener(
    val manager: FacebookAdManager, val ad: NativeAdBase, val activity: Activity, val container: FrameLayout, val kind: Int
) : NativeAdListener {
    // No ad: the container stays empty
    override fun onError(ad: Ad, error: AdError) {
        // Logs kind alongside the SDK's error text, so the two ad formats can be told apart in the
        // log.
        Log.d("AdLoadListener", "No ad (kind $kind): ${error.errorMessage}")
        // Clears anything already in the container, such as views from an earlier load, on every
        // failure.
        container.removeAllViews()
    }

    // The ad service's stand-in never loads an ad, so these are never called
    override fun onAdLoaded(ad: Ad) {}
    override fun onMediaDownloaded(ad: Ad) {}
    override fun onAdClicked(ad: Ad) {}
    override fun onLoggingImpression(ad: Ad) {}
}
