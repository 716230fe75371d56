/*
 * Builds the downloads screen by inflating its layout, checking that each required view exists,
 * and wrapping the views in a DownloadsManagerBinding that the rest of onCreate reads back through
 * casts. A ViewPager2 fed by DownloadsPagerAdapter is linked to the TabLayout. Tab titles come by
 * position from a fixed array. The floating button and the window-insets handling get listeners
 * built around the activity itself.
 */
package video.mate.downloader.videomate.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.MultiCallback
import app.listeners.BaseCompatActivity
import app.player.track.ClickDispatcher
import app.ui.downloads.DownloadsPagerAdapter
import binding.DownloadsManagerBinding
import com.google.android.gms.internal.measurement.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import video.mate.downloader.App
import video.mate.downloader.R

class DownloadsManagerActivity : BaseCompatActivity() {
    lateinit var binding: DownloadsManagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Bind the layout views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_downloads_manager, null, false)
        val appBarLayout = ViewUtils.d(view, R.id.appBarLayout) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
        // The banner container is only checked to exist; it is not kept in the binding.
        if (ViewUtils.d(view, R.id.bannerAdContainer) as FrameLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bannerAdContainer))
        }
        val fabNavigate = ViewUtils.d(view, R.id.fabNavigate) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fabNavigate))
        // The inflated root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val coordinatorLayout = view as CoordinatorLayout
        val tabLayout = ViewUtils.d(view, R.id.tabLayout) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
        val viewPager = ViewUtils.d(view, R.id.viewPager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        // The root is passed twice; the fourth argument comes back as binding.coordinator and is
        // cast to CoordinatorLayout on the next lines.
        binding = DownloadsManagerBinding(coordinatorLayout, appBarLayout, fabNavigate, coordinatorLayout, tabLayout, viewPager)
        setContentView(coordinatorLayout)
        // Edge-to-edge was turned on before super.onCreate, so content draws under the system bars
        // and the insets reach this listener on the root.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator as CoordinatorLayout, MultiCallback(15, this))
        // Attach adapter
        val adapter = DownloadsPagerAdapter(this)
        (binding.viewPager as ViewPager2).adapter = adapter


        // Setup tab titles
        val tabTitles = arrayOf("Completed", "Downloading")
        // The adapter must be attached first, because TabLayoutMediator.attach throws
        // IllegalStateException on a ViewPager2 without one. Titles are picked by position, so
        // page 0 shows Completed and page 1 Downloading. The title array needs an entry for every
        // page the adapter reports, or the lookup goes out of bounds.
        TabLayoutMediator(binding.tabLayout as TabLayout, binding.viewPager as ViewPager2) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        val app = application as App

        (binding.fab as FloatingActionButton).setOnClickListener(ClickDispatcher(11, this))

        // Page change callback for the downloads pager
        (binding.viewPager as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Only logs the teardown; no listener or adapter is released here.
     */
    override fun onDestroy() {
        super.onDestroy()

        val app = application as App
        Log.d("App", "DownloadsManagerActivity destroyed")
    }

    companion object {
        private val defaultIndex = 0
    }
}
