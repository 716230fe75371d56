/*
 * Runs the main screen: a URL field with paste and download buttons, bottom navigation, a
 * loading-dots indicator and a native ad. onCreate checks required views and builds MainBinding,
 * hides the toolbar on short displays and handles a COPIED_URL extra. It then requests storage
 * permissions, wires listeners and a connectivity receiver, and loads the ad. An https link, when
 * Wi-Fi or cellular is up, switches loading on and starts LoadingActivity with it;
 * showSelectionDialog switches loading off and presents the choices. setLoading owns the dots
 * animation, which is started once and kept running until resetAnimation.
 */
package video.mate.downloader.videomate.activities

import F0.e
import ads.AdLoadListener
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import bindings.MainBinding
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import common.BaseActivity
import common.DialogClickListener
import common.MainActivityListener
import common.ViewClickListener
import dialogs.DismissListener
import dialogs.PermissionRationaleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import receivers.NetworkReceiver
import selection.SelectionDialog
import selection.SelectionItem
import com.bumptech.glide.AppStatics
import video.mate.downloader.App
import video.mate.downloader.R
import java.net.URL

class MainActivity : BaseActivity() {

    lateinit var binding: MainBinding
    private val prefsName = "VideoDownloaderPrefs"
    /**
     * Created with this activity; registered for connectivity broadcasts in onCreate and
     * unregistered in onDestroy.
     */
    private val networkReceiver = NetworkReceiver(1, this)
    /**
     * Assigned in onCreate once the binding exists; setLoading reads it, so setLoading must not be
     * called before that.
     */
    private lateinit var loadingDotsView: LoadingDotsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to precede setContentView, and the framework enforces this by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Every required child is looked up in turn; the first one missing is reported.
        var missingId = R.id.adContainer
        // missingId moves ahead of each lookup, so the first null empties the run block and the
        // elvis throws with that resource name. Views fetched only for the check are not kept in
        // MainBinding.
        binding = run {
            if (e.o<FrameLayout>(view, R.id.adContainer) == null) return@run null
            missingId = R.id.bottomNavigation
            val bottomNavigation = e.o<BottomNavigationView>(view, R.id.bottomNavigation) ?: return@run null
            missingId = R.id.loadingContainer
            val loadingContainer = e.o<LinearLayout>(view, R.id.loadingContainer) ?: return@run null
            missingId = R.id.loadingDotsView
            if (e.o<LoadingDotsView>(view, R.id.loadingDotsView) == null) return@run null
            missingId = R.id.mainCard
            if (e.o<CardView>(view, R.id.mainCard) == null) return@run null
            missingId = R.id.nativeAdLayout
            if (e.o<LinearLayout>(view, R.id.nativeAdLayout) == null) return@run null
            missingId = R.id.nativeAdContainer
            val nativeAdContainer = e.o<FrameLayout>(view, R.id.nativeAdContainer) ?: return@run null
            missingId = R.id.pasteButton
            val pasteButton = e.o<MaterialButton>(view, R.id.pasteButton) ?: return@run null
            missingId = R.id.progressBar
            if (e.o<ProgressBar>(view, R.id.progressBar) == null) return@run null
            missingId = R.id.progressLayout
            if (e.o<LinearLayout>(view, R.id.progressLayout) == null) return@run null
            missingId = R.id.downloadButton
            val downloadButton = e.o<MaterialButton>(view, R.id.downloadButton) ?: return@run null
            missingId = R.id.helperText
            val helperText = e.o<TextView>(view, R.id.helperText) ?: return@run null
            missingId = R.id.mainToolbar
            val toolbar = e.o<Toolbar>(view, R.id.mainToolbar) ?: return@run null
            missingId = R.id.urlInput
            val urlInput = e.o<TextInputEditText>(view, R.id.urlInput) ?: return@run null
            missingId = R.id.urlInputLayout
            if (e.o<TextInputLayout>(view, R.id.urlInputLayout) == null) return@run null
            MainBinding(
                view as CoordinatorLayout, bottomNavigation, loadingContainer, nativeAdContainer,
                pasteButton, downloadButton, helperText, toolbar, urlInput
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(missingId)}"
        )
        setContentView(view)
        // Keeps the soft keyboard hidden when the screen opens, even though the URL field is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Must come before handleIntent below, which can call setLoading; the !! turns a missing
        // child into a NullPointerException.
        loadingDotsView = binding.loadingContainer.findViewById<LoadingDotsView>(R.id.loadingDotsView)!!

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // size.y is in pixels, not dp: a display reported as 2340 px tall keeps the toolbar, while
        // one reported as 854 px hides it.
        val screenHeight = size.y
        if (screenHeight < 890) {
            binding.toolbar.visibility = View.GONE
        }

        getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        handleIntent(intent)

        // Collects only the storage permissions not yet granted. If a rationale is due for
        // WRITE_EXTERNAL_STORAGE, the dialog goes first; otherwise the system prompt opens at once
        // with request code 22, which onRequestPermissionsResult checks.
        val permissions =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionsToRequest = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(permissionsToRequest.toTypedArray())
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    permissionsToRequest.toTypedArray(),
                    22
                )
            }
        }

        // Each ViewClickListener gets this activity and a distinct integer: 0 for download, 1 for
        // paste, 2 for the snackbar action further down.
        binding.downloadButton.setOnClickListener(ViewClickListener(this, 0))
        binding.pasteButton.setOnClickListener(ViewClickListener(this, 1))
        binding.bottomNavigation.setOnItemSelectedListener(MainActivityListener(this))

        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val isInitialWifiConnected =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
        loadNativeAd()

    }

    override fun onDestroy() {
        super.onDestroy()
        // An IllegalArgumentException here, raised when the receiver is not registered, is ignored
        // so teardown continues.
        try {
            unregisterReceiver(networkReceiver)
        } catch (ignored: IllegalArgumentException) { }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 22) {
            // all is true for an empty array, so isNotEmpty is also required. An interrupted
            // request arrives with empty arrays, leaves deniedPermissions empty and ends at the
            // snackbar.
            val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (grantResults.isNotEmpty() && allGranted) {
                if (!AppStatics.downloadDir().exists()) AppStatics.downloadDir().mkdirs()
            } else {
                // Pairs each permission with the result at the same index, so grantResults must be
                // at least as long as permissions.
                val deniedPermissions = permissions.filterIndexed { index, _ ->
                    grantResults[index] != PackageManager.PERMISSION_GRANTED
                }.toTypedArray()

                // The rationale is offered again only if the system still allows one for some
                // denied permission. After a permanent denial it does not, and the snackbar with a
                // settings action is shown instead.
                if (deniedPermissions.isNotEmpty() && deniedPermissions.any {
                        shouldShowRequestPermissionRationale(
                            it
                        )
                    }) {
                    showPermissionRationale(deniedPermissions)
                } else {
                    val snackbar = Snackbar.make(
                        binding.rootLayout,
                        binding.rootLayout.resources.getText(R.string.permission_denied_explanation),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(
                        snackbar.context.getText(R.string.settings),
                        ViewClickListener(this, 2)
                    )
                    snackbar.show()
                }
            }
        }
    }

    private fun showPermissionRationale(permissionsToRequest: Array<String>) {
        // setCancelable(false) leaves only the two buttons: go on receives the permissions to
        // request, and cancel goes to DialogClickListener.
        AlertDialog.Builder(this).setTitle(R.string.app_name)
            .setMessage(R.string.permission_rationale).setCancelable(false).setPositiveButton(
                R.string.go_on,
                PermissionRationaleListener(this, permissionsToRequest, 3)
            ).setNegativeButton(R.string.cancel, DialogClickListener(0, this))
            .create().show()
    }

    /**
     * Starts LoadingActivity with the URL under the extra key url and request code 1001, from a
     * coroutine on the IO dispatcher; the activity argument, not the receiver, starts it.
     */
    fun processUrl(url: String, activity: MainActivity) {
        CoroutineScope(Dispatchers.IO).launch {
            activity.startActivityForResult(
                Intent(activity, LoadingActivity::class.java).apply { putExtra("url", url) },
                1001
            )
        }
    }

    /**
     * Acts only on an intent with a COPIED_URL extra. The URL always fills the input field, but
     * loading turns on and processUrl runs only if the URL is https and Wi-Fi or cellular is up.
     * Called from onCreate and onNewIntent, so a link delivered to an existing instance takes the
     * same path.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            it.getStringExtra("COPIED_URL")?.let { copiedUrl ->
                binding.urlInput.setText(copiedUrl)
                if (isHttpsUrl(copiedUrl)) {
                    if (isNetworkAvailable()) {
                        setLoading(true)
                        GlobalScope.launch(Dispatchers.Main) {
                            processUrl(copiedUrl, this@MainActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when there is no active network or no capabilities, and also for a network
     * that uses neither Wi-Fi nor cellular, such as Ethernet.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    private fun showHttpsError() {
        AlertDialog.Builder(this).setTitle("HTTPS Required")
            .setMessage("For security reasons, only HTTPS URLs are allowed. Please make sure your URL starts with 'https://'")
            .setPositiveButton("OK", DismissListener(4)).show()
    }

    fun isHttpsUrl(url: String): Boolean = try {
        val urlObj = URL(url)
        if (urlObj.protocol != "https") {
            showHttpsError()
            false
        } else true
    } catch (e: Exception) {
        false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Loading disables the download button, shows the dots and hides the helper text; idle
     * reverses all three. isAnimating keeps repeated setLoading(true) calls from building a second
     * set of animators, and setLoading(false) leaves teardown to resetAnimation.
     */
    fun setLoading(isLoading: Boolean) {
        binding.downloadButton.isEnabled = !isLoading
        loadingDotsView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.helperText.visibility = if (isLoading) View.GONE else View.VISIBLE
        if (isLoading) {
            val dotsView = loadingDotsView
            if (!dotsView.isAnimating) {
                // Five dots scale from 0 to 1 in a loop, each one starting 100 ms after the previous.
                dotsView.dots.clear()
                // ObjectAnimator reaches each property through a matching setter on
                // LoadingDotsView, for example setFirstDotScale for firstDotScale.
                val dotAnimators = arrayOf(
                    ObjectAnimator.ofFloat(dotsView, "firstDotScale", 0f, 1f).apply {
                        duration = 500L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                    },
                    ObjectAnimator.ofFloat(dotsView, "secondDotScale", 0f, 1f).apply {
                        duration = 500L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        startDelay = 100L
                    },
                    ObjectAnimator.ofFloat(dotsView, "thirdDotScale", 0f, 1f).apply {
                        duration = 500L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        startDelay = 200L
                    },
                    ObjectAnimator.ofFloat(dotsView, "fourthDotScale", 0f, 1f).apply {
                        duration = 500L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        startDelay = 300L
                    },
                    ObjectAnimator.ofFloat(dotsView, "fifthDotScale", 0f, 1f).apply {
                        duration = 500L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        startDelay = 400L
                    }
                )
                // dots was cleared above, so it now holds exactly these five animators.
                dotsView.dots.addAll(dotAnimators)
                val animatorSet = AnimatorSet()
                dotsView.animatorSet = animatorSet
                // playTogether starts all five at once, and only startDelay staggers them. The
                // fifth dot begins at 400 ms and first reaches full scale at 900 ms; after that
                // every dot repeats each 500 ms, since the delay applies only once.
                animatorSet.playTogether(dotsView.dots)
                dotsView.animatorSet.start()
                dotsView.isAnimating = true
            }
        } else {
            loadingDotsView.resetAnimation()
        }
    }

    /**
     * Initializes the Audience Network SDK before each request, then loads a NativeAd whose
     * AdLoadListener gets the ad manager, this activity, nativeAdContainer and 0, where the
     * downloads screen passes 1.
     */
    private fun loadNativeAd() {
        val adManager = App.facebookAdManager
        val nativeAdContainer = binding.nativeAdContainer
        AudienceNetworkAds.initialize(this)
        val nativeAd: NativeAdBase =
            NativeAd(this, "VID_HD_16_9_15S_APP_INSTALL#YOUR_NATIVE_PLACEMENT_ID")
        val listener = AdLoadListener(adManager, nativeAd, this, nativeAdContainer, 0)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build())
    }

    companion object {
        var pendingUrl: String? = null

        /**
         * Turns loading off, then shows a SelectionDialog over videoInfosArray. The position
         * passed is the first item's index in SelectionItem.items, or -1 if it is not there. An
         * empty list throws IndexOutOfBoundsException.
         */
        fun showSelectionDialog(activity: MainActivity, videoInfosArray: List<SelectionItem>) {
            activity.setLoading(false)
            val selectionDialog = SelectionDialog(activity).apply {
                setData(SelectionItem.dialogTitle, SelectionItem.items.indexOf(videoInfosArray[0]), videoInfosArray)
                listener = MainActivityListener(activity)
            }
            selectionDialog.show()
        }
    }
}
