/*
 * Shows the active downloads list in a fragment container, with a native ad below it. onCreate
 * checks the layout's required children and builds the DownloadingBinding, then installs or
 * recovers ActiveDownloadsFragment, then requests the ad. onConfigurationChanged requests the ad
 * again. loadNativeAd uses the screen height in dp to choose between loading a NativeBannerAd and
 * posting an AdLoadRunnable, and both target the same container. onDestroy clears the main-thread
 * handler.
 */
package video.mate.downloader.videomate.activities

import F0.e
import ads.AdLoadListener
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeAdBase
import com.google.android.material.appbar.AppBarLayout
import common.BaseActivity
import holders.DownloadingBinding
import runnables.AdLoadRunnable
import video.mate.downloader.App
import video.mate.downloader.R
import video.mate.downloader.videomate.downloads.fragments.ActiveDownloadsFragment

class DownloadingActivity : BaseActivity() {
    /**
     * Bound to the main looper; onDestroy removes every callback and message still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: DownloadingBinding
    private lateinit var activeDownloadsFragment: ActiveDownloadsFragment

    /**
     * Runs the default back behaviour, then returns true to report the press as handled.
     */
    override fun handleBackPress(): Boolean {
        super.onBackPressed()
        return true
    }

    private fun loadNativeAd() {
        val displayMetrics = resources.displayMetrics
        // Height in dp. For example, 2340 px at density 2.75 gives about 851 dp and takes the
        // banner branch; only screens shorter than 300 dp use the runnable.
        val screenHeightDp = displayMetrics.heightPixels / displayMetrics.density
        if (screenHeightDp >= 300f) {
            val adManager = App.facebookAdManager
            val nativeAdContainer = binding.nativeAdContainer
            val nativeBannerAd: NativeAdBase =
                NativeBannerAd(this, "VID_HD_16_9_15S_APP_INSTALL#YOUR_NATIVE_BANNER_PLACEMENT_ID")
            val listener = AdLoadListener(adManager, nativeBannerAd, this, nativeAdContainer, 1)
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build())
        } else {
            val adManager = App.facebookAdManager
            val nativeAdContainer = binding.nativeAdContainer
            // Because of the ?. chain, nothing is posted when the ad manager holds no activity
            // reference or the reference has been cleared.
            adManager.activityReference?.get()?.runOnUiThread(AdLoadRunnable(adManager, nativeAdContainer, 7))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_downloading, null, false)
        // Every required child is looked up in turn; the first one missing is reported.
        var missingId = R.id.fragmentContainer
        // missingId is advanced before each lookup. A null from any lookup ends the run block with
        // null, and the elvis below throws naming that ID. Of the checked views, only
        // nativeAdContainer is passed to the binding.
        binding = run {
            if (e.o<FragmentContainerView>(view, R.id.fragmentContainer) == null) return@run null
            missingId = R.id.downloadsTitle
            if (e.o<TextView>(view, R.id.downloadsTitle) == null) return@run null
            missingId = R.id.appBarLayout
            if (e.o<AppBarLayout>(view, R.id.appBarLayout) == null) return@run null
            missingId = R.id.emptyText
            if (e.o<TextView>(view, R.id.emptyText) == null) return@run null
            missingId = R.id.nativeAdContainer
            val nativeAdContainer = e.o<FrameLayout>(view, R.id.nativeAdContainer) ?: return@run null
            missingId = R.id.toolbar
            if (e.o<Toolbar>(view, R.id.toolbar) == null) return@run null
            DownloadingBinding(view as ConstraintLayout, nativeAdContainer, 18)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(missingId)}"
        )
        setContentView(view)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // savedInstanceState is null only on first creation. After recreation the fragment manager
        // has already restored the fragment, so it is fetched instead of adding a second one. The
        // cast throws if the container holds another type.
        if (savedInstanceState == null) {
            activeDownloadsFragment = ActiveDownloadsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, activeDownloadsFragment)
                .commit()
        } else {
            activeDownloadsFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ActiveDownloadsFragment
        }

        loadNativeAd()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change, such as a rotation, starts a new ad request into the same
        // container.
        loadNativeAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        val app = application as App
    }
}
