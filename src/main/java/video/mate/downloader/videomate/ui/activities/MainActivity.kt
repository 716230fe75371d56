/*
 * Runs the main screen, where a link typed, pasted or handed in by an Intent is turned into a
 * download. onCreate builds the binding from the inflated layout, wires the buttons, bottom
 * navigation, insets and back press to listener objects that each receive this activity, asks for
 * legacy storage permissions and, if overlays are already allowed, starts the monitoring service.
 * A link can arrive through the COPIED_URL extra (handed to a queue task when it is https and the
 * network check passes), through a PASTE_URL action that reads the clipboard, or through
 * startDownload, which queues a WorkerTask on the downloader's executor with completion and error
 * callbacks. The companion holds the audio-stream picker and the file-name cleaner, which callers
 * can use without an instance.
 */
package video.mate.downloader.videomate.ui.activities

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.AppStatics
import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.ViewUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dialogs.ActivityRef as MainScreen
import databinding.MainBinding
import downloader.YoutubeDownloader
import app.listeners.BaseCompatActivity
import app.listeners.MainActivityClickListener
import app.listeners.MainCallback
import app.listeners.MainMenuListener
import app.listeners.DialogClickListener as MainDialogClickListener
import g4.SuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.filesize.VideoFormat
import services.MonitorService
import queue.DownloadQueue as UrlTask
import video.mate.downloader.R
import app.ui.downloads.WorkerTask
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

/**
 * Its members are public, and it passes itself to every listener and task it creates, so those
 * objects can reach binding, setLoading and startDownload on this instance.
 */
class MainActivity : BaseCompatActivity(), MainScreen {

    /**
     * Assigned in onCreate before setContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    /**
     * Set in onCreate from binding.layout; setLoading reads it, so it must not be called before
     * onCreate finishes.
     */
    lateinit var loadingDotsView: LoadingDotsView
    /**
     * Replaced with a new instance on every startDownload call; reading it before the first call
     * throws.
     */
    lateinit var youtubeDownloader: YoutubeDownloader
    /**
     * Name of the SharedPreferences file opened in onCreate with MODE_PRIVATE.
     */
    val prefsFileName = "VideoDownloaderPrefs"

    companion object {
        @JvmStatic
        fun selectAudioStream(activity: MainActivity, videoFormat: VideoFormat, audioFormats: List<VideoFormat>): String? {
            // Only a format without audio (audioCodec "none") gets an audio URL; any other format
            // returns null. Extensions are lowercased with Locale.ROOT, so "WEBM" and "webm" pick
            // the same branch.
            return if (videoFormat.audioCodec == "none") {
                // Choose the audio extension based on the video extension
                var audioExt = "mp4" // Default to mp4 audio
                // Only mp4 and webm change the preference; any other container keeps the mp4
                // default, so an mkv video gets the m4a-first search.
                when (videoFormat.ext.lowercase(Locale.ROOT)) {
                    "mp4" -> audioExt = "mp4" // Prefer mp4 audio for mp4 videos
                    "webm" -> audioExt = "webm" // Prefer webm audio for webm videos
                }

                // Filter and find the audio format based on the preferred audio extension
                val filteredAudioFormats = audioFormats.filter { it.videoCodec == "none" && it.audioCodec != "none" }
                // The filtered list holds only audio-only formats (no video codec, a real audio
                // codec); if it is empty, every fallback chain ends in firstOrNull() and the
                // method returns null even for a silent video.
                when (audioExt.lowercase(Locale.ROOT)) {
                    "mp4" -> {
                        // Prefer m4a audio, then mp3, then the first audio format
                        val mp4Audio = filteredAudioFormats.find { it.ext.lowercase(Locale.ROOT) == "m4a" }
                            ?: filteredAudioFormats.find { it.ext.lowercase(Locale.ROOT) == "mp3" }
                            ?: filteredAudioFormats.firstOrNull()
                        // Example: for an mp4 video with audio-only formats [webm, mp3, m4a], the
                        // m4a entry wins over the earlier webm and mp3 ones and its URL is
                        // returned.
                        mp4Audio?.url
                    }
                    "webm" -> {
                        // Prefer opus audio, then webm, then the first audio format
                        val webmAudio = filteredAudioFormats.find { it.ext.lowercase(Locale.ROOT) == "opus" }
                            ?: filteredAudioFormats.find { it.ext.lowercase(Locale.ROOT) == "webm" }
                            ?: filteredAudioFormats.firstOrNull()
                        // Example: for a webm video with audio-only formats [m4a, opus], opus is
                        // returned; with [m4a, mp3] neither preferred extension matches, so the
                        // m4a entry, being first in list order, is used.
                        webmAudio?.url
                    }
                    else -> {
                        // For other formats, prefer m4a audio, then the first audio format
                        val otherAudio = filteredAudioFormats.find { it.ext.lowercase(Locale.ROOT) == "m4a" }
                            ?: filteredAudioFormats.firstOrNull()
                        otherAudio?.url
                    }
                }
            } else {
                null
            }
        }

        @JvmField
        var lastUrl: String? = null

        /**
         * Cleans a title in a fixed order: reserved path characters become '_', view/like counts
         * and hashtags are removed, TikTok titles become a timestamp, a separator run is dropped,
         * other symbols are stripped, the length is capped, and dot-only or empty results fall
         * back to a timestamp.
         */
        @JvmStatic
        fun sanitizeFileName(fileName: String, format: VideoFormat?): String {
            // Remove invalid characters
            var sanitized = fileName.replace(Pattern.compile("[\\\\/:*?\"<>|]").toRegex(), "_")

            // Remove specific unwanted patterns
            sanitized = sanitized.replace(Pattern.compile("(\\d+(\\.\\d+)?[kKmM]?\\s*(views?|reactions?|comments?|likes?)|#\\w+)").toRegex(), "")

            // TikTok titles are replaced by a timestamp
            if (sanitized.contains("tiktok", true)) {
                // The check is case-insensitive and runs after the count and hashtag removal, so
                // any title mentioning "TikTok" is replaced wholesale by the current epoch
                // milliseconds as digits.
                sanitized = System.currentTimeMillis().toString()
            }
            // Removes only that exact run of space, middle dot, two spaces, underscore and space;
            // trim then drops the edge spaces left by the earlier removals.
            sanitized = sanitized.replace(" \u00b7  _ ", "").trim()
            // Keeps Unicode letters and digits, whitespace, '.', '_' and '-'. Example: "Cool clip
            // | 1.2K views #fun" became "Cool clip _  " after the first two steps, trims to "Cool
            // clip _", and passes this step unchanged.
            sanitized = sanitized.replace(Pattern.compile("[^\\p{L}\\p{N}\\s._-]").toRegex(), "")

            // Limit the length
            val maxLength = 100
            // coerceAtMost keeps substring in range for short names; a 130-character name is cut
            // to its first 100 characters, and the second trim removes a space that the cut may
            // leave at the end.
            sanitized = sanitized.substring(0, maxLength.coerceAtMost(sanitized.length)).trim()

            // A name made only of dots (or an empty one) is replaced by a timestamp
            sanitized = if (sanitized.all { it == '.' }) {
                // Example: "..." or "" both become the epoch milliseconds as digits; no extension
                // is added in this branch.
                System.currentTimeMillis().toString()
            } else {
                sanitized
            }

            sanitized = if (sanitized.isBlank()) {
                System.currentTimeMillis().toString() + format?.ext
            } else {
                sanitized
            }

            return sanitized
        }

        /**
         * Shared by the direct request in onCreate and the one in the rationale dialog, so both
         * results reach the same branch of onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 22
    }

    /**
     * Called from onCreate only when overlay permission is already granted; the toast appears on
     * every call.
     */
    fun startMonitorService() {
        val i = Intent(this, MonitorService::class.java)
        // From Android O on, a background start must go through startForegroundService, and the
        // service then has to call startForeground promptly or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(i)
        } else {
            this.startService(i)
        }
        Toast.makeText(this, "Monitoring started", Toast.LENGTH_SHORT).show()
    }

    fun startDownload(url: String) {
        // Only an empty string is refused here; a string of spaces goes on to the worker.
        if (url.isEmpty()) {
            Toast.makeText(this, "Please enter a URL", Toast.LENGTH_SHORT).show()
            return
        }

        // Each call builds a new downloader, so the executor used below belongs to this call's
        // instance.
        youtubeDownloader = YoutubeDownloader(this)

        // Visual feedback
        binding.statusText.text = "Using directory: ${AppStatics.downloadDir()}\nInitializing..."
        // The container takes this fixed colour while the request is being set up.
        binding.progressBarContainer.setBackgroundColor(Color.parseColor("#FF9B00"))

        val downloader = youtubeDownloader
        val outputDir = AppStatics.downloadDir().toString()
        val statusView = binding.statusText
        // Two MainCallback instances, told apart by the second argument, serve as completion and
        // error handlers; code 2 is used later for the back press.
        val onComplete = MainCallback(this, 0)
        val onError = MainCallback(this, 1)
        statusView.text = "Fetching Video Info..."
        Log.d("YoutubeDownloader", "Fetching Video Info...")
        // startDownload returns right after queuing the task; the status text stays at "Fetching
        // Video Info..." until the task or its callbacks change it.
        downloader.executor.execute(WorkerTask(downloader, statusView, onComplete, onError, url, outputDir))
    }

    // TikTok and X links skip the formats sheet and go to the direct download.
    fun handleSpecialSite(site: String) = startDownload(AppUtils.fullUrl(site))

    /**
     * The start button is disabled while loading, and the dots and the status text swap
     * visibility, so exactly one of the two is shown.
     */
    fun setLoading(enabled: Boolean) {
        binding.startDownloadButton.isEnabled = !enabled
        loadingDotsView.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.statusText.visibility = if (!enabled) View.VISIBLE else View.GONE
        if (enabled) {
            val dots = loadingDotsView
            val animators = dots.animators
            // isAnimating is set to true below, so a second setLoading(true) while it is still
            // true leaves the running set as it is instead of stacking another one.
            if (dots.isAnimating) {
                return
            }
            // Cleared so animators from an earlier run are not played again with the new ones.
            animators.clear()

            // Staggered scale animation for the five dots
            val first = ObjectAnimator.ofFloat(dots, "firstDotScale", 0.0f, 1.0f)
            first.duration = 500L
            first.repeatCount = ValueAnimator.INFINITE
            first.interpolator = LinearInterpolator()
            val second = ObjectAnimator.ofFloat(dots, "secondDotScale", 0.0f, 1.0f)
            second.duration = 500L
            second.repeatCount = ValueAnimator.INFINITE
            second.interpolator = LinearInterpolator()
            // Delays step by 100 ms per dot, so dot n starts at (n-1)*100 ms and the fifth begins
            // at 400 ms, giving a ripple across the row.
            second.startDelay = 100L
            val third = ObjectAnimator.ofFloat(dots, "thirdDotScale", 0.0f, 1.0f)
            third.duration = 500L
            third.repeatCount = ValueAnimator.INFINITE
            third.interpolator = LinearInterpolator()
            third.startDelay = 200L
            val fourth = ObjectAnimator.ofFloat(dots, "fourthDotScale", 0.0f, 1.0f)
            fourth.duration = 500L
            fourth.repeatCount = ValueAnimator.INFINITE
            fourth.interpolator = LinearInterpolator()
            fourth.startDelay = 300L
            val fifth = ObjectAnimator.ofFloat(dots, "fifthDotScale", 0.0f, 1.0f)
            fifth.duration = 500L
            fifth.repeatCount = ValueAnimator.INFINITE
            fifth.interpolator = LinearInterpolator()
            fifth.startDelay = 400L
            animators.addAll(listOf(first, second, third, fourth, fifth))

            // A new AnimatorSet each time; playTogether starts all five at once and the start
            // delays alone create the stagger.
            dots.animatorSet = AnimatorSet()
            dots.animatorSet.playTogether(animators)
            dots.animatorSet.start()
            dots.isAnimating = true
        } else {
            loadingDotsView.stopAnimation()
        }
    }

    /**
     * Returns true only for an https URL. An http URL shows the HTTPS dialog and returns false;
     * text that is not a URL, such as "example.com" with no scheme, makes the URL constructor
     * throw and returns false without a dialog.
     */
    fun isHttpsUrl(url: String): Boolean {
        return try {
            val urlObj = URL(url)
            if (!urlObj.protocol.equals("https")) {
                showHttpsRequiredDialog()
                false
            } else {
                true
            }
        } catch (e: Exception) {
            // Invalid URL format
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate, ahead of any content being set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.activity_main_mate, null, false)

        // Look up the required views; missingId names the first one that is not found
        var missingId = R.id.alllayout
        // Before each lookup missingId is set to that view's ID, so when a lookup yields null the
        // block returns null and missingId names the view that was missing; views not kept in a
        // val are only checked for presence.
        val boundViews: MainBinding? = run {
            val alllayout = ViewUtils.d(view, R.id.alllayout) as LinearLayout? ?: return@run null
            missingId = R.id.bannerAdContainer
            ViewUtils.d(view, R.id.bannerAdContainer) as FrameLayout? ?: return@run null
            missingId = R.id.bottomNavigation
            val bottomNavigation = ViewUtils.d(view, R.id.bottomNavigation) as BottomNavigationView? ?: return@run null
            missingId = R.id.btnCancel
            ViewUtils.d(view, R.id.btnCancel) as ImageView? ?: return@run null
            missingId = R.id.containerLayout
            ViewUtils.d(view, R.id.containerLayout) as LinearLayout? ?: return@run null
            missingId = R.id.layout
            val layout = ViewUtils.d(view, R.id.layout) as LinearLayout? ?: return@run null
            missingId = R.id.loadingDots
            ViewUtils.d(view, R.id.loadingDots) as LoadingDotsView? ?: return@run null
            missingId = R.id.mainCard
            ViewUtils.d(view, R.id.mainCard) as CardView? ?: return@run null
            missingId = R.id.nativeAd
            ViewUtils.d(view, R.id.nativeAd) as LinearLayout? ?: return@run null
            missingId = R.id.nativeAdContainer
            ViewUtils.d(view, R.id.nativeAdContainer) as FrameLayout? ?: return@run null
            missingId = R.id.pasteUrlButton
            val pasteUrlButton = ViewUtils.d(view, R.id.pasteUrlButton) as MaterialButton? ?: return@run null
            missingId = R.id.progressBar
            ViewUtils.d(view, R.id.progressBar) as ProgressBar? ?: return@run null
            missingId = R.id.progressBarContainer
            val progressBarContainer = ViewUtils.d(view, R.id.progressBarContainer) as LinearLayout? ?: return@run null
            // The inflated root is cast to CoordinatorLayout; a layout with any other root type
            // throws ClassCastException here.
            val main = view as CoordinatorLayout
            missingId = R.id.startDownloadButton
            val startDownloadButton = ViewUtils.d(view, R.id.startDownloadButton) as MaterialButton? ?: return@run null
            missingId = R.id.statusText
            val statusText = ViewUtils.d(view, R.id.statusText) as TextView? ?: return@run null
            missingId = R.id.topAppBar
            val topAppBar = ViewUtils.d(view, R.id.topAppBar) as Toolbar? ?: return@run null
            missingId = R.id.tvEta
            ViewUtils.d(view, R.id.tvEta) as TextView? ?: return@run null
            missingId = R.id.urlEditText
            val urlEditText = ViewUtils.d(view, R.id.urlEditText) as TextInputEditText? ?: return@run null
            missingId = R.id.urlInputLayout
            ViewUtils.d(view, R.id.urlInputLayout) as TextInputLayout? ?: return@run null
            // The root CoordinatorLayout fills two of MainBinding's constructor slots.
            MainBinding(
                main, alllayout, bottomNavigation, layout, pasteUrlButton, progressBarContainer,
                main, startDownloadButton, statusText, topAppBar, urlEditText
            )
        }
        if (boundViews == null) {
            val resourceName = view.resources.getResourceName(missingId)
            // Example: if urlEditText were absent from the layout, the message would carry its
            // full resource name, and onCreate would stop here.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = boundViews
        setContentView(binding.rootView)
        // Separate MainMenuListener instances handle window insets here and bottom-navigation
        // selection below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, MainMenuListener(this))
        setSupportActionBar(binding.topAppBar)
        // Keeps the keyboard closed when the screen opens, even if the URL field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Looked up under binding.layout; the !! throws if the dots view is not inside that
        // layout.
        loadingDotsView = binding.layout.findViewById<LoadingDotsView>(R.id.loadingDots)!!

        // Hide the toolbar on short screens
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        // The size is in pixels, not dp, so the result depends on density: a 720x1280 display
        // keeps the toolbar, a 480x854 one hides it.
        if (point.y < 890) {
            binding.topAppBar.visibility = View.GONE
        }

        getSharedPreferences(prefsFileName, MODE_PRIVATE)

        // COPIED_URL path: the URL always fills the field, and the loading state and queue task
        // follow only when both checks pass.
        intent?.let {
            val url = it.getStringExtra("COPIED_URL")
            url?.let { it1 ->
                binding.urlEditText.setText(it1)

                // Check if HTTPS and proceed
                if (isHttpsUrl(it1) && AppUtils.isNetworkAvailable(this)) {
                    // Loading is turned on before the task launches; nothing in this class turns
                    // it off on this path, so it stays until other code calls setLoading(false).
                    setLoading(true)
                    // The task runs only for an https URL and only when AppUtils.isNetworkAvailable allows it.
                    // Otherwise the URL just stays in the field.
                    GlobalScope.launch(Dispatchers.Main, block = UrlTask(it1, this, null, 3))
                }
            }
        }

        Log.d("Application", "MainActivity is created....")
        val screenHeight: Int = resources.displayMetrics.heightPixels

        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Check which permissions are not granted
        val permissionsNeeded = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }

        // From Android 13 on these legacy storage permissions are never granted, so they are asked
        // for only on older versions.
        if (permissionsNeeded.isNotEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Only the write permission is checked for a rationale, even when the read permission
            // is also in the list.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(permissionsNeeded.toTypedArray())
            } else {
                // The outcome arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(this, permissionsNeeded.toTypedArray(), PERMISSION_REQUEST_CODE)
            }
        }
        // Both buttons share MainActivityClickListener; the second argument (2 here, 3 for paste)
        // selects the behaviour.
        binding.startDownloadButton.setOnClickListener(MainActivityClickListener(this, 2))

        binding.pasteUrlButton.setOnClickListener(MainActivityClickListener(this, 3))
        binding.bottomNavigation.setOnItemSelectedListener(MainMenuListener(this))
        // Overlay permission is only checked here, not requested, so monitoring starts only if it
        // was granted earlier.
        if (Settings.canDrawOverlays(this)) {
            startMonitorService()
        }
        // Runs here for a cold start and again in onNewIntent when the existing activity is
        // reused.
        handlePasteUrlAction(intent)
        // lifecycleScope cancels this task when the activity is destroyed.
        lifecycleScope.launch(block = SuspendTask(this, null, 1))
        // Registered with the activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressed = MainCallback(this, 2)::invoke)
    }

    /**
     * Shown only from isHttpsUrl when the protocol is not https.
     */
    fun showHttpsRequiredDialog() {
        AlertDialog.Builder(this)
            .setTitle("HTTPS Required")
            .setMessage("For security reasons, only HTTPS URLs are allowed. Please make sure your URL starts with 'https://'")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Not cancelable, so the user must choose; the positive button repeats the request with the
     * same code, so a second denial can bring this dialog back through onRequestPermissionsResult.
     */
    fun showPermissionRationale(permissions: Array<String>) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.permission_required)
            setMessage(R.string.storage_permission_message)
            setCancelable(false)
            setPositiveButton(R.string.grant_permission) { _, _ ->
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    permissions,
                    PERMISSION_REQUEST_CODE
                )
            }
            // The cancel choice goes to MainDialogClickListener with code 2.
            setNegativeButton(R.string.cancel, MainDialogClickListener(this@MainActivity, 2))
        }.create().show()
    }

    /**
     * The bottom navigation menu resource is also inflated into the options menu, and its home
     * item's icon is swapped.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bottom_nav_menu, menu)
        val item = menu?.findItem(R.id.navigation_home)
        item?.setIcon(R.drawable.ic_check)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new Intent instead of the one that
        // started the activity.
        setIntent(intent)
        handlePasteUrlAction(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty grantResults, which comes from an interrupted request, counts as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // All permissions granted, create directory and proceed
                    if (!AppStatics.downloadDir().exists()) {
                        AppStatics.downloadDir().mkdirs()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("permission_type", "storage")
                    // Each denial is logged as an event with permission_type set to storage before
                    // the retry or settings path is chosen.
                    AppUtils.logEvent("permission_denied", bundle)
                    // Collect the denied permissions
                    val permanentlyDeniedPermissions = permissions.filterIndexed { index, _ ->
                        grantResults[index] != PackageManager.PERMISSION_GRANTED
                    }.toTypedArray()

                    // Check if we should show rationale for any permission
                    if (permanentlyDeniedPermissions.any {
                            // shouldShowRequestPermissionRationale returns false once the user has
                            // chosen not to be asked again, which sends the flow to the Snackbar.
                            shouldShowRequestPermissionRationale(it)
                        }) {
                        // Explain why the permissions are needed
                        showPermissionRationale(permanentlyDeniedPermissions)
                    } else {
                        // Permission permanently denied
                        Snackbar.make(
                            binding.rootView,
                            getText(R.string.permission_permanently_denied_message),
                            Snackbar.LENGTH_LONG
                        ).setAction(
                            getText(R.string.settings)
                        ) {
                            // The package URI opens this app's own details page in system
                            // settings, where storage access can be granted by hand.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                        }.show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return
    }

    /**
     * Acts only when ACTION_TYPE is PASTE_URL, and only fills the field; no download or https
     * check is started from here.
     */
    fun handlePasteUrlAction(intent: Intent?) {
        if (intent?.getStringExtra("ACTION_TYPE") == "PASTE_URL") {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                // Only the first clip item is read; startsWith("http") lets both http and https
                // links through to the field.
                val url = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                if (url.startsWith("http")) { // Simple check for http/https
                    binding.urlEditText.setText(url)
                    Toast.makeText(this, "URL Pasted!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Clipboard content is not a URL", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
