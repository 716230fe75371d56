/*
 * Runs the full-screen video player screen: it inflates the layout by hand, wraps the children in
 * a PlayerBinding and drives a custom overlay in place of the PlayerView's own controls. Playback
 * goes through a media3 MediaController wrapped as MediaPlayer; onStart calls initPlayer, and the
 * player field is filled on the main thread only after the controller future completes. Until
 * then, UI actions that need the player do nothing, and saved state waits in restoreState. The
 * three Job fields each hold a single pending timer or loop, and each is cancelled before it is
 * replaced. Many fields are @JvmField so the Java listener classes can read and write them
 * directly.
 */
package video.mate.downloader.videomate.ui.activities

import android.Manifest
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.ViewUtils
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors

import compat.PipCompat
import compat.ViewTouchListener

import databinding.PlayerBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.listeners.MediaPlayerGestureListener
import app.listeners.MultiNetworkCallback
import app.listeners.PlayerControlsListener
import app.listeners.PlayerEventListener
import app.listeners.PlayerInitCoroutine
import app.listeners.PlayerInsetsListener
import app.listeners.PlayerSeekBarListener
import app.listeners.PlayerUiRunnable
import app.listeners.PositionSaveCoroutine

import position.PlaybackPositionSaver

import receiver.PipReceiver

import com.google.common.util.concurrent.ListenableFuture
import session.MediaPlayer
import androidx.media3.session.SessionToken

import video.mate.downloader.R
import video.mate.downloader.videomate.services.PlaybackService

class MediaPlayerActivity : AppCompatActivity() {

    /**
     * Set in onCreate and nulled last in onDestroy. Most UI methods check isBindingReady first, so
     * late coroutines or animation end actions become no-ops after destroy.
     */
    @JvmField
    var binding: PlayerBinding? = null
    /**
     * Created in onCreate right after setContentView. onPause stores the current position under
     * mediaPath.
     */
    lateinit var positionSaver: PlaybackPositionSaver

    /**
     * Stays null until the controller connects. It is released both in initPlayer, before a new
     * connection, and in onDestroy.
     */
    @JvmField
    var player: MediaPlayer? = null
    /**
     * initPlayer returns without connecting while this is null.
     */
    var playerConfig: SessionToken? = null
    /**
     * Holds the pending controller future so onDestroy can cancel it if the activity dies before
     * the connection completes.
     */
    @JvmField
    var playerListener: ListenableFuture<MediaPlayer>? = null

    /**
     * While true, showControls returns at once. toggleLock flips it and updates the lock icon.
     */
    @JvmField
    var isLocked = false
    /**
     * Starts true to match the container shown by the layout. showControls and hideControls
     * animate only when this actually changes, so repeated calls do not restart the fade.
     */
    @JvmField
    var controlsVisible = true
    /**
     * While true, showControls leaves the system bars hidden. It is also written into the saved
     * instance state.
     */
    @JvmField
    var isFullscreen = false

    var mediaTitle = ""
    /**
     * startPlaybackService sends this with the title and thumbnail as extras, and does nothing
     * while it is empty.
     */
    @JvmField
    var mediaPath = ""
    var thumbnailUri = ""

    /**
     * lateinit. onDestroy unregisters it only after checking isInitialized, so a screen that never
     * set it closes without an exception.
     */
    lateinit var networkCallback: MultiNetworkCallback
    lateinit var audioManager: AudioManager

    /**
     * Maximum index of STREAM_MUSIC, read once in onCreate.
     */
    @JvmField
    var maxVolume = 0
    /**
     * A non-null value means the receiver is registered. onStart registers only while it is null,
     * and both unregister paths set it back to null.
     */
    var pipReceiver: PipReceiver? = null

    /**
     * Each restart method cancels the previous job before launching the next, so at most one timer
     * of each kind is pending.
     */
    @JvmField
    var controlsHideJob: Job? = null
    @JvmField
    var seekHideJob: Job? = null
    @JvmField
    var pipJob: Job? = null

    lateinit var gestureDetector: GestureDetector

    @JvmField
    var brightness = 0f
    @JvmField
    var volumeLevel = 0

    @JvmField
    var lastTapTime = 0L
    @JvmField
    var isSeeking = false
    @JvmField
    var isBrightnessDragging = false
    @JvmField
    var isVolumeDragging = false
    /** Position a horizontal drag previews; ViewTouchListener seeks there when the finger lifts. */
    @JvmField
    var seekTarget = 0L

    /**
     * Updated in onPause and, unless savingState is set, in onStop. onSaveInstanceState falls back
     * to it when there is no player, and startPlaybackService passes it to the service.
     */
    var resumePosition = 0L
    /**
     * Set by onSaveInstanceState. While true, onStop leaves resumePosition as it was.
     */
    var savingState = false
    /** The state saved before a recreate, applied once by PlayerUiRunnable mode 0 when the controller connects. */
    @JvmField
    var restoreState: Runnable? = null

    /**
     * A single instance, so the removeListener calls in onStop and onDestroy remove the same
     * object that was attached.
     */
    @JvmField
    val playerListenerImpl = PlayerEventListener(this)
    lateinit var backCallback: OnBackPressedCallback

    // ================= LIFECYCLE =================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent dark bars let the video draw behind the system bars. The insets listener
        // below then pads the controls so they stay clear of them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        // Inflated with no parent and not attached; the root becomes the content view only at
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_media_player, null, false)

        // Finds a required child of the inflated layout or fails with the missing ID's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewUtils.d<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val backButton = requireChild<ImageView>(R.id.backButton)
        val bottomControls = requireChild<LinearLayout>(R.id.bottomControls)
        val brightnessOverlay = requireChild<LinearLayout>(R.id.brightnessOverlay)
        val brightnessText = requireChild<TextView>(R.id.brightnessText)
        // Looked up only so that a layout without centerControls fails here. The result is not
        // kept in the binding.
        requireChild<LinearLayout>(R.id.centerControls)
        val controlsContainer = requireChild<ConstraintLayout>(R.id.controlsContainer)
        val currentTimeText = requireChild<TextView>(R.id.currentTimeText)
        val fastForwardButton = requireChild<ImageView>(R.id.fastForwardButton)
        val fullscreenButton = requireChild<ImageView>(R.id.fullscreenButton)
        val loadingIndicator = requireChild<ProgressBar>(R.id.loadingIndicator)
        val lockButton = requireChild<ImageView>(R.id.lockButton)
        val lockedTextOverlay = requireChild<TextView>(R.id.lockedTextOverlay)
        val pipButton = requireChild<ImageView>(R.id.pipButton)
        val playPauseButton = requireChild<ImageView>(R.id.playPauseButton)
        val playerView = requireChild<PlayerView>(R.id.playerView)
        val progressBar = requireChild<SeekBar>(R.id.progressBar)
        val rewindButton = requireChild<ImageView>(R.id.rewindButton)
        val seekOverlay = requireChild<LinearLayout>(R.id.seekOverlay)
        val seekText = requireChild<TextView>(R.id.seekText)
        val settingsButton = requireChild<ImageView>(R.id.settingsButton)
        val titleText = requireChild<TextView>(R.id.titleText)
        val topControls = requireChild<LinearLayout>(R.id.topControls)
        val totalTimeText = requireChild<TextView>(R.id.totalTimeText)
        val volumeOverlay = requireChild<LinearLayout>(R.id.volumeOverlay)
        val volumeText = requireChild<TextView>(R.id.volumeText)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // The children are passed by position, so this order must match PlayerBinding's
        // constructor parameters.
        binding = PlayerBinding(
            root,
            backButton,
            bottomControls,
            brightnessOverlay,
            brightnessText,
            controlsContainer,
            currentTimeText,
            fastForwardButton,
            fullscreenButton,
            loadingIndicator,
            lockButton,
            lockedTextOverlay,
            pipButton,
            playPauseButton,
            playerView,
            progressBar,
            rewindButton,
            seekOverlay,
            seekText,
            settingsButton,
            titleText,
            topControls,
            totalTimeText,
            volumeOverlay,
            volumeText
        )

        setContentView(root)
        positionSaver = PlaybackPositionSaver(this)
        // On API 35 and up the window always extends into the display cutout. On API 28 to 34 it
        // does so only on the short edges, and below 28 it is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    else
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Keeps the display on while this window is visible, so the screen does not time out
        // during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (isBindingReady()) {
            binding!!.apply {
                // Original padding values (from XML)
                val topControlsPadding = topControls.paddingTop
                val bottomControlsBottomPadding = bottomControls.paddingBottom
                val bottomControlsLeftPadding = bottomControls.paddingLeft
                val bottomControlsRightPadding = bottomControls.paddingRight

                // The XML paddings are read once, before any insets arrive, and handed to
                // PlayerInsetsListener together with the activity.
                ViewCompat.setOnApplyWindowInsetsListener(
                    root,
                    PlayerInsetsListener(
                        this@MediaPlayerActivity,
                        topControlsPadding,
                        bottomControlsLeftPadding,
                        bottomControlsRightPadding,
                        bottomControlsBottomPadding
                    )
                )
            }
        }

        // Asked only on Android 13 and up, where posting notifications needs a runtime grant, and
        // only when it is not yet granted. The request code is 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
        }

        // player is still null at this point in onCreate, so these calls wait in restoreState
        // until the controller connects.
        if (savedInstanceState?.getBoolean("IS_RECREATING", false) == true) {
            // Missing keys fall back to position 0, not playing and speed 1.0, which is what
            // onSaveInstanceState leaves out when it had no player.
            val savedPosition = savedInstanceState.getLong("resume_position", 0L)
            val wasPlaying = savedInstanceState.getBoolean("IS_PLAYING", false)
            val savedSpeed = savedInstanceState.getFloat("PLAYBACK_SPEED", 1.0f)

            // With a saved position of 0, no restore is queued, so the saved playing flag and
            // speed are dropped too.
            if (savedPosition > 0) restoreState = Runnable {
                player?.seekTo(savedPosition)
                if (wasPlaying) player?.play()
                player?.setPlaybackSpeed(savedSpeed)
            }
        }


        // Turns off PlayerView's built-in controller so that only the custom overlay and the touch
        // listener handle input.
        binding!!.playerView.useController = false

        // Both setup methods dereference binding, so they must run after it is built above.
        setupUI()
        setupListeners()

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Reads the extras and checks the media, then connects the controller.
        lifecycleScope.launch { PlayerInitCoroutine(this@MediaPlayerActivity).initialize() }

        // Hides the spinner after one second whatever the player's state. The safe call covers a
        // binding that onDestroy has already cleared.
        lifecycleScope.launch {
            delay(1000)
            binding?.loadingIndicator?.visibility = View.GONE
        }

        // Enabled from the start, so the back gesture always finishes the activity, whatever the
        // lock state or fullscreen state.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start. A fresh controller is built only when playerConfig is set, and
        // any earlier one is released first.
        initPlayer()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (pipReceiver == null) {
                    // The filter lists the play, pause, rewind and fast-forward actions that
                    // buildPipActions sends, plus a stop action. RECEIVER_NOT_EXPORTED limits
                    // delivery to broadcasts from this app, which includes its own PendingIntents.
                    pipReceiver = PipReceiver(1, this)
                    val filter = IntentFilter().apply {
                        addAction("video.mate.downloader.PIP_PLAY")
                        addAction("video.mate.downloader.PIP_PAUSE")
                        addAction("video.mate.downloader.PIP_REWIND")
                        addAction("video.mate.downloader.PIP_FAST_FORWARD")
                        addAction("video.mate.downloader.STOP_PLAYBACK")
                    }
                    ContextCompat.registerReceiver(
                        this,
                        pipReceiver!!,
                        filter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // In picture-in-picture the overlay controls stay as they are; only the full-size window
        // shows them and starts the hide timer.
        if (!isInPictureInPictureMode) {
            showControls()
            restartControlsHideTimer()

            player?.let {
                // Reattaches the player that onStop detached from the view.
                binding!!.playerView.player = it
                // 3 = ready
                if (it.playbackState == 3) {
                    restartSeekHideTimer()
                }
            }
        }
        // Cancelled before relaunch, so resuming twice never leaves two loops running. onPause
        // cancels it again.
        pipJob?.cancel()
        pipJob = lifecycleScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and up this sets default picture-in-picture parameters with no
                // actions. The PiP button supplies actions when it enters the mode.
                val pipParams = PictureInPictureParams.Builder().build()
                setPictureInPictureParams(pipParams)
            }
            // The progress and position-save loops run while resumed, once there is a player.
            if (player != null) PositionSaveCoroutine(this@MediaPlayerActivity)(this)
        }
    }


    override fun onPause() {
        super.onPause()
        // Saving on pause lets a later open of the same mediaPath resume from here. Then all three
        // timers stop so nothing hides or updates while paused.
        player?.let {
            resumePosition = it.currentPosition
            positionSaver.save(mediaPath, resumePosition)
        }
        seekHideJob?.cancel()
        pipJob?.cancel()
        controlsHideJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Only detaches the listener and the view. The controller itself stays connected until
        // onDestroy or the next initPlayer.
        player?.let {
            it.removeListener(playerListenerImpl)
            binding!!.playerView.player = null
        }
        if (!savingState) {
            player?.let { resumePosition = it.currentPosition }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Left registered while in picture-in-picture, where the window's action buttons send
            // these broadcasts.
            if (!isInPictureInPictureMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pipReceiver?.let {
                        try {
                            unregisterReceiver(it)
                        } catch (_: Exception) {
                            // Receiver was not registered, ignore
                        }
                    }
                    pipReceiver = null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers first so no coroutine touches the binding while it is being torn down.
        controlsHideJob?.cancel()
        seekHideJob?.cancel()
        pipJob?.cancel()
        if (::networkCallback.isInitialized) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        player?.let {
            it.removeListener(playerListenerImpl)
            // Releasing the controller leaves the service's player playing in the background.
            it.release()
        }
        // Cancels the connection if it is still pending, so PlayerUiRunnable does not run against
        // a destroyed activity.
        playerListener?.cancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipReceiver?.let {
                try {
                    unregisterReceiver(it)
                } catch (_: Exception) {
                    // Receiver was not registered, ignore
                }
            }
            pipReceiver = null
        }
        // Cleared last, so every isBindingReady check from here on fails.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this flag to decide whether to build restoreState from the values below.
        outState.putBoolean("IS_RECREATING", true)
        // Without a player, only resumePosition is written. The playing flag and speed then take
        // their defaults on restore.
        player?.let {
            outState.putLong("resume_position", it.currentPosition)
            outState.putBoolean("IS_PLAYING", it.isPlaying)
            outState.putFloat("PLAYBACK_SPEED", it.playbackParameters.speed)
        } ?: run {
            outState.putLong("resume_position", resumePosition)
        }
        outState.putBoolean("isFullscreen", isFullscreen)
        outState.putBoolean("isLocked", isLocked)
        savingState = true
    }

    // ================= UI SETUP =================

    private fun setupUI() {
        if (!isBindingReady()) return

        with(binding!!) {
            // Toggles by the player's current state and restarts the three-second hide timer, even
            // when there is no player yet.
            playPauseButton.setOnClickListener {
                player?.let {
                    if (it.isPlaying) {
                        it.pause()
                    } else {
                        it.play()
                    }
                }
                restartControlsHideTimer()
            }
            // Rewind and fast forward step by 10 seconds; seekBy clamps the target to the media's
            // bounds.
            rewindButton.setOnClickListener { seekBy(-10_000) }
            fastForwardButton.setOnClickListener { seekBy(10_000) }
            // Flips the flag, the orientation and the controls. showControls reads the flag to
            // decide whether the system bars are shown again.
            fullscreenButton.setOnClickListener(PlayerControlsListener(this@MediaPlayerActivity, 3))
            backButton.setOnClickListener { finish() }
            settingsButton.setOnClickListener(PlayerControlsListener(this@MediaPlayerActivity, 5))
            lockButton.setOnClickListener { toggleLock() }

            // On API 26 and up, the service is started before entering picture-in-picture. The
            // actions are built from the current state, so a playing video gets a pause button.
            // Below API 26 a tap does nothing.
            pipButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startPlaybackService()
                    enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .setActions(buildPipActions(player?.isPlaying == true))
                            .build()
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        if (isBindingReady()) {
            binding!!.progressBar.setOnSeekBarChangeListener(
                PlayerSeekBarListener(this)
            )
        }

        // MediaPlayerGestureListener receives the activity, so it can update the brightness,
        // volume and seek state held in the fields above.
        gestureDetector = GestureDetector(
            this,
            MediaPlayerGestureListener(this)
        )


        // All touches on the video go through ViewTouchListener, which ends a horizontal drag by
        // seeking to seekTarget.
        binding!!.playerView.setOnTouchListener(ViewTouchListener(1, this))
    }

    fun buildPipActions(isPlaying: Boolean): ArrayList<RemoteAction> {
        // Returns three actions in order: rewind, play or pause, fast forward. Each is built from
        // its own PendingIntent and drawable.
        val actions = arrayListOf<RemoteAction>()

        // Rewind
        val rewindIntent = PendingIntent.getBroadcast(
            this, 101,
            Intent("video.mate.downloader.PIP_REWIND"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PipCompat.prepareAction()
        actions.add(
            PipCompat.iconAction(
                Icon.createWithResource(this, R.drawable.ic_rewind),
                rewindIntent
            )
        )

        // Play/Pause
        val playPauseIntent = PendingIntent.getBroadcast(
            this, 102,
            Intent(if (isPlaying) "video.mate.downloader.PIP_PAUSE" else "video.mate.downloader.PIP_PLAY"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PipCompat.prepareAction()
        actions.add(
            PipCompat.textAction(
                Icon.createWithResource(this, if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                if (isPlaying) "Pause" else "Play",
                if (isPlaying) "Pause playback" else "Resume playback",
                playPauseIntent
            )
        )

        // Fast Forward
        val fastForwardIntent = PendingIntent.getBroadcast(
            this, 103,
            Intent("video.mate.downloader.PIP_FAST_FORWARD"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PipCompat.prepareAction()
        actions.add(
            PipCompat.actionWithIcon(
                Icon.createWithResource(this, R.drawable.ic_fast_forward),
                fastForwardIntent
            )
        )

        return actions
    }

    internal fun showSeekOverlay(text: String) {
        if (!isBindingReady()) return

        // Fades in over 200 ms from alpha 0. The hide launched below is not stored in seekHideJob,
        // so restartSeekHideTimer cannot cancel it.
        binding!!.seekOverlay.visibility = View.VISIBLE
        binding!!.seekText.text = text
        binding!!.seekOverlay.alpha = 0f
        binding!!.seekOverlay.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
        lifecycleScope.launch {
            delay(500)
            hideSeekOverlay()
        }
    }

    internal fun hideSeekOverlay() {
        if (!isBindingReady()) return

        // The end action uses safe calls, because the activity can be destroyed while the fade is
        // running.
        binding!!.seekOverlay.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                binding?.seekOverlay?.visibility = View.GONE
            }
            .start()
    }

    // ================= CONTROLS =================

    fun showControls() {
        // While locked the controls stay hidden; unlocking shows them.
        if (!isBindingReady() || isLocked) return

        if (!controlsVisible) {
            controlsVisible = true
            // Alpha is reset to 0 before the fade, so the container fades in even if an earlier
            // fade-out was still running.
            binding!!.controlsContainer.apply {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
            // In fullscreen the system bars stay hidden when the controls return.
            if (!isFullscreen) {
                WindowInsetsControllerCompat(window, window.decorView)
                    .show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    fun hideControls() {
        if (!isBindingReady()) return

        // The fade runs only once per visible-to-hidden change.
        if (controlsVisible) {
            controlsVisible = false
            binding!!.controlsContainer.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { binding?.controlsContainer?.visibility = View.GONE }
                .start()
            // Hides the system bars whenever the controls are hidden, whether or not the screen is
            // in fullscreen.
            WindowInsetsControllerCompat(window, window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Each call pushes the hide back. A tap at 0 s and another at 2 s hide the controls at 5 s,
     * not 3 s.
     */
    fun restartControlsHideTimer() {
        controlsHideJob?.cancel()
        controlsHideJob = lifecycleScope.launch {
            delay(3000)
            hideControls()
        }
    }

    /**
     * Shares the 500 ms delay used by showSeekOverlay, but this job can be cancelled and
     * restarted.
     */
    fun restartSeekHideTimer() {
        seekHideJob?.cancel()
        seekHideJob = lifecycleScope.launch {
            delay(500)
            hideSeekOverlay()
        }
    }

    /** The gesture listener's name for showLockedOverlay. */
    fun showBrightnessOverlay() = showLockedOverlay()

    /**
     * Fades the locked text in over 200 ms, then removes it after one second with no fade-out.
     * Each call launches its own removal.
     */
    fun showLockedOverlay() {
        binding!!.lockedTextOverlay.visibility = View.VISIBLE
        binding!!.lockedTextOverlay.alpha = 0f
        binding!!.lockedTextOverlay.animate().alpha(1f).setDuration(200).start()

        lifecycleScope.launch {
            delay(1000)
            binding?.lockedTextOverlay?.visibility = View.GONE
        }
    }

    fun seekBy(offset: Long) {
        player?.let {
            // Clamped to the media's bounds. For example, at 5_000 ms a rewind of -10_000 lands on
            // 0, not -5_000. An unknown duration bounds only the start.
            val target = (it.currentPosition + offset)
                .coerceIn(0L, if (it.duration > 0) it.duration else Long.MAX_VALUE)
            it.seekTo(target)
            // Brings the controls back and restarts their three-second hide timer, so they stay
            // visible while the user keeps seeking.
            showControls()
            restartControlsHideTimer()
        }
    }

    // ================= UTILITIES =================

    fun isBindingReady() = binding != null

    /**
     * Updates the icon before changing visibility. Locking hides the controls; unlocking shows
     * them, because showControls now passes its isLocked check.
     */
    fun toggleLock() {
        isLocked = !isLocked
        if (isBindingReady()) {
            binding!!.lockButton.setImageResource(
                if (isLocked) R.drawable.ic_lock_closed else R.drawable.ic_lock_open
            )
        }
        if (isLocked) hideControls() else showControls()
    }


    // ================= PROGRESS UPDATER =================

    fun updateProgress() {
        if (!isBindingReady()) return

        player?.let {
            val current = it.currentPosition
            val total = it.duration
            // An unknown or zero duration leaves the bar and times unchanged. With 30_000 ms
            // played of 120_000 ms, the bar gets (30_000 × 100) / 120_000 = 25 on a 0 to 100
            // scale.
            if (total > 0) {
                val progress = ((current * 100) / total).toInt()
                binding!!.progressBar.progress = progress
                binding!!.currentTimeText.text = AppUtils.formatDuration(current)
                binding!!.totalTimeText.text = AppUtils.formatDuration(total)
            }
        }
    }

    fun startPlaybackService() {
        // Needs both a connected player and a media path; otherwise no service is started.
        if (player == null || mediaPath.isEmpty()) return

        val intent = Intent(this, PlaybackService::class.java).apply {
            action = "video.mate.downloader.START_PLAYBACK"
            putExtra("media_path", mediaPath)
            putExtra("media_title", mediaTitle)
            putExtra("resume_position", resumePosition)
            putExtra("thumbnail_uri", thumbnailUri)
        }

        // From API 26 on, the start goes through PipCompat.startForegroundService; older versions
        // use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PipCompat.startForegroundService(this, intent)
        } else {
            startService(intent)
        }

        // 3 = ready
        if (player!!.playbackState == 3) {
            updateProgress()
            restartSeekHideTimer()
        }
    }

    fun initPlayer() {
        // With no session token this method does nothing, and the player keeps its previous value.
        val config = playerConfig ?: return
        // A later start connects anew, so the controller of the earlier one is let go.
        player?.release()

        // The controller future, its controller seen as the screen's player.
        val controllerFuture = Futures.transform(
            MediaController.Builder(this, config).buildAsync(),
            { MediaPlayer(it!!) },
            MoreExecutors.directExecutor()
        )

        // Stored before the listener is added, so onDestroy can cancel a connection that is still
        // pending.
        playerListener = controllerFuture

        // Runs on the main thread once the controller future completes. This is the only place
        // player is assigned: PlayerUiRunnable mode 0 attaches playerListenerImpl and the view,
        // then starts the service and the progress and position-save loops.
        controllerFuture.addListener(PlayerUiRunnable(this, 0), ContextCompat.getMainExecutor(this))
    }

    companion object {
        /** Read by the Java listeners; the value is not used. */
        const val DEFAULT_FLAGS = 0

        /**
         * Static entry points for Java callers that hold only the activity; they forward to the
         * instance methods.
         */
        @JvmStatic
        fun showSeekOverlay(activity: MediaPlayerActivity, text: String) = activity.showSeekOverlay(text)

        @JvmStatic
        fun hideSeekOverlay(activity: MediaPlayerActivity) = activity.hideSeekOverlay()
    }
}
