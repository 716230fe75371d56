package video.mate.downloader.videomate.services

import app.download.util.a_2

import app.dispatch.f0_2
import app.dispatch.q0_2
import app.dispatch.r_2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue

import artwork.ArtworkLoadBlock

import app.tasks.w_2

import f0.j

import f2.t_2

import g9.m0_2
import g9.w1_2

import java.io.File
import java.util.Collections
import java.util.Objects

import listener.PlaybackPlayerListener

import q7.d0_2

import s5.g_2

import sb.w0_2

import t.e_2

import t1.a0_2
import t1.b0_2
import t1.h0_2
import t1.z_2

import u1.h_2

import video.mate.downloader.R
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity

import w1.i0_2

import xb.c_2
import xb.n_2

import y3.i1_2
import y3.k3_2
import y3.l1_2
import y3.l3_2
import y3.l_2
import y3.m2_2
import y3.n2_2
import y3.o2_2
import y3.r1_2
import y3.z1_2

/**
 * Plays media through a single player and session, and handles the notification button intents
 * that createActionIntent sends back to this service.
 */
class PlaybackService : Service() {

    var player: q0_2? = null
    var mediaSession: r1_2? = null
    var mediaManager: l1_2? = null
    var foregroundStarted = false
    var contextHolder: w_2? = null
    var notificationManager: NotificationManager? = null
    var playerListener: PlaybackPlayerListener? = null

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by session.a.i and guarded by lock; addSession and removeSession keep one instance per
     * id.
     */
    val sessions = e_2<String, r1_2>(0)
    val lock = Any()
    var sessionService: n2_2? = null

    val scope: c_2 = sb.w_2.b(a_2.p(n_2.a, sb.w_2.c()))
    /**
     * Artwork load jobs keyed by thumbnail uri; all are cancelled in onDestroy.
     */
    val jobs = mutableMapOf<String, w0_2>()
    var title = "Playing Media"
    var artworkUri: String? = null
    var artwork: Bitmap? = null

    /**
     * Both foreground calls use this id, so later notifications replace the same one.
     */
    val notificationId = 101

    override fun onCreate() {
        // Must run first: it calls super.onCreate and creates sessionService, which onBind returns
        // with !!.
        initialize()

        notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            c9.g_2.j()
            val channel =
                c9.g_2.v()
            c9.g_2.z(channel)
            u1.e_2.t(channel)
            c9.g_2.B(channel)
            c9.g_2.C(channel)
            c9.g_2.D(channel)
            notificationManager?.createNotificationChannel(channel)
        }

        val renderersFactory = r_2(this)
        val audioAttributes = t1.d_2(3, 0, 1, 1, 0, false, true)
        // Each field is set only after checking !renderersFactory.A; A is set true last, just
        // before q0_2 is built from it.
        h_2.v(!renderersFactory.A)
        renderersFactory.i = audioAttributes
        renderersFactory.j = true
        h_2.v(!renderersFactory.A)
        renderersFactory.k = true
        h_2.v(!renderersFactory.A)
        renderersFactory.A = true

        val newPlayer = q0_2(renderersFactory)
        player = newPlayer
        val listener = PlaybackPlayerListener(this)
        playerListener = listener
        newPlayer.F.a(listener)
        val sessionPlayer = player!!

        val sessionCallback = d0_2(17)
        val emptyExtras = Bundle()
        val tokenExtras = Bundle()
        val emptyLayout: w1_2 = w1_2.x
        val intent = createContentIntent()
        if (sdkInt >= Build.VERSION_CODES.S) {
            h_2.m(intent.isActivity)
        }

        // Below O_MR1 the limit is raised to at least 320dp in pixels; at density 3.0 that is 960,
        // giving max(limit, 960).
        var maxBitmapSize = z1_2.F.get() as Int
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            val estimatedPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    320f,
                    resources.displayMetrics,
                )
                    .toInt()
            maxBitmapSize =
                Math.max(maxBitmapSize, estimatedPx)
        }
        val bitmapLoaderBuilder = l8.b_2(this)
        bitmapLoaderBuilder.b = maxBitmapSize
        bitmapLoaderBuilder.a = true
        val bitmapLoader = wc.e_2(y1.i_2(bitmapLoaderBuilder))
        mediaSession = r1_2(
            this, sessionPlayer, intent, emptyLayout, emptyLayout, emptyLayout,
            sessionCallback, emptyExtras, tokenExtras, bitmapLoader
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Handle binding for MediaBrowser or other connections
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                if (action == "androidx.media3.session.MediaSessionService") {
                    // sessionService is null after release, so this bind must not arrive after
                    // onDestroy.
                    return sessionService!!
                }
                if (action == "android.media.browse.MediaBrowserService") {
                    if (TextUtils.isEmpty("android.media.session.MediaController")) {
                        throw IllegalArgumentException("packageName should be nonempty")
                    }
                    val session = mediaSession
                    if (session != null) {
                        // Runs on every bind; re-adding the same instance is accepted and only the
                        // first add posts m2_2.
                        addSession(session)
                        val impl = session.a
                        // The legacy browser binder is built once under impl.a and cached in
                        // impl.x; later binds reuse it.
                        val legacyBinder = synchronized(impl.a) {
                            if (impl.x == null) {
                                val token = (impl.h.m.u as z3.f0_2).c
                                val browserService = o2_2(impl)
                                browserService.a(token)
                                impl.x = browserService
                            }
                            impl.x
                        }
                        return legacyBinder.onBind(Intent("android.media.browse.MediaBrowserService"))
                    }
                }
            }
        }
        return null
    }

    override fun onDestroy() {
        // Teardown order: detach the listener first so releasing the player reaches no listener,
        // then cancel jobs, drop the session, release the player and scope, and call
        // super.onDestroy last in release().
        val listener = playerListener
        if (listener != null) {
            player?.K(listener)
        }
        playerListener = null
        for (job in jobs.values) {
            job.i(null)
        }
        jobs.clear()
        val session = mediaSession
        if (session != null) {
            try {
                // Failures while unregistering the session are swallowed so the player and scope
                // below are still released.
                synchronized(r1_2.b) {
                    r1_2.c.remove(session.a.i)
                }
                session.a.s()
            } catch (e: Exception) {
            }
        }
        mediaSession = null
        player?.A1()
        player = null
        sb.w_2.e(scope.i, null)
        if (foregroundStarted) {
            stopForeground(1)
        }
        release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs for every intent, including media buttons; its return value is ignored.
        handleMediaIntent(intent, flags, startId)
        val id = notificationId
        if (intent != null) {
            when (intent.action) {
                "video.mate.downloader.NOTIFICATION_REWIND" -> {
                    val player = this.player
                    if (player != null) {
                        player.i1(5, player.currentPosition - 10000)
                    }
                }
                "video.mate.downloader.NOTIFICATION_FAST_FORWARD" -> {
                    val player = this.player
                    if (player != null) {
                        // 10000 ms, so each press skips 10 seconds.
                        player.i1(5, player.currentPosition + 10000)
                    }
                }
                "video.mate.downloader.NOTIFICATION_PLAY" -> {
                    player?.j0()
                }
                "video.mate.downloader.NOTIFICATION_CLOSE" -> {
                    player?.stop()
                    stopForeground(1)
                    stopSelf()
                }
                "video.mate.downloader.NOTIFICATION_PAUSE" -> {
                    player?.pause()
                }
                "video.mate.downloader.START_PLAYBACK" -> {
                    val mediaPath = intent.getStringExtra("media_path")
                    if (mediaPath != null) {
                        val mediaTitle = intent.getStringExtra("media_title") ?: "Unknown"
                        val thumbnailUri = intent.getStringExtra("thumbnail_uri")
                        val resumePosition = intent.getLongExtra("resume_position", 0L)
                        title = mediaTitle
                        val player = this.player
                        if (player != null) {
                            val currentItem = player.M0()
                            // The same path is reloaded only when the player is not playing and
                            // e() returns 1; otherwise the current item keeps playing.
                            if (currentItem?.a != mediaPath || (!player.isPlaying && player.e() == 1)) {
                                val uri: Uri? = if (mediaPath.startsWith("content://")) {
                                    Uri.parse(mediaPath)
                                } else if (mediaPath.startsWith("file://")) {
                                    val file = File(mediaPath.removePrefix("file://"))
                                    if (file.exists()) Uri.fromFile(file) else null
                                } else if (!mediaPath.startsWith("/")) {
                                    if (!mediaPath.startsWith("http://") && !mediaPath.startsWith("https://")) {
                                        try {
                                            Uri.parse(mediaPath)
                                        } catch (e: Exception) {
                                            val file = File(mediaPath)
                                            if (file.exists()) Uri.fromFile(file) else null
                                        }
                                    } else {
                                        Uri.parse(mediaPath)
                                    }
                                } else {
                                    val file = File(mediaPath)
                                    if (file.exists()) Uri.fromFile(file) else null
                                }
                                if (uri != null) {
                                    // Clears the previous item's image so the notification shows
                                    // none until loadArtwork finishes.
                                    artworkUri = thumbnailUri
                                    artwork = null
                                    val metadataBuilder = t1.j0_2()
                                    metadataBuilder.a = mediaTitle
                                    metadataBuilder.e = mediaTitle
                                    if (thumbnailUri != null) {
                                        metadataBuilder.m = Uri.parse(thumbnailUri)
                                    }
                                    val metadata = t1.k0_2(metadataBuilder)
                                    val clippingBuilder = t1.w_2()
                                    val drmBuilder = s4.a_2()
                                    val subtitles = Collections.EMPTY_LIST
                                    val emptyTracks = w1_2.x
                                    val liveBuilder = a0_2()
                                    val requestMetadata = t1.e0_2.d
                                    h_2.v(drmBuilder.e == null || drmBuilder.d != null)
                                    val localConfiguration = t1.d0_2(
                                        uri, null, if (drmBuilder.d != null) z_2(drmBuilder) else null,
                                        null, subtitles, null, emptyTracks, -9223372036854775807L
                                    )
                                    player.F0(
                                        h0_2(
                                            mediaPath, t1.y_2(clippingBuilder), localConfiguration,
                                            b0_2(liveBuilder), metadata, requestMetadata
                                        )
                                    )
                                    player.b()
                                    // Seeking after the item is set applies the position to the
                                    // new item; 0 or less skips the seek.
                                    if (resumePosition > 0L) {
                                        player.i1(5, resumePosition)
                                    }
                                    player.j0()
                                    loadArtwork()
                                }
                            }
                        }
                        // Started once; later starts reuse the existing foreground notification.
                        if (!foregroundStarted) {
                            startForeground(id, buildNotification(true, false))
                            foregroundStarted = true
                        }
                    }
                }
                else -> {}
            }
        }
        // From S, a start command that did not reach the branch above still calls t_2.t with a
        // buffering notification; the flag keeps this to once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !foregroundStarted) {
            t_2.t(this, id, buildNotification(false, true))
            foregroundStarted = true
        }
        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // CRITICAL: Stop playback when app is swiped from recents
        stopIfIdle(rootIntent)
        // stopIfIdle returns early while a session is playing; these lines stop playback and the
        // service in every case.
        player?.stop()
        stopSelf()
    }


    fun handleMediaIntent(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if (contextHolder == null) {
                contextHolder = w_2(13, this)
            }
            // The intent data is matched against a.b of every session in r1_2.c; the first match
            // wins.
            val sessionUri = intent.data
            var session: r1_2? = null
            if (sessionUri != null) {
                synchronized(r1_2.b) {
                    for (mediaSession in r1_2.c.values) {
                        if (Objects.equals(
                                (mediaSession as r1_2).a.b,
                                (sessionUri)
                            )
                        ) {
                            session = mediaSession
                            break
                        }
                    }
                }
            }
            val foundSession = session

            if ("android.intent.action.MEDIA_BUTTON" == intent.action) {
                var mediaButtonSession = foundSession
                if (mediaButtonSession == null) {
                    if (TextUtils.isEmpty("android.media.session.MediaController")) {
                        throw IllegalArgumentException("packageName should be nonempty")
                    }
                    // A media button with no matching session falls back to this service's own
                    // session, registering it; with no session the intent is dropped.
                    mediaButtonSession = mediaSession ?: return Service.START_STICKY
                    addSession(mediaButtonSession)
                }
                val impl = mediaButtonSession.a
                impl.l.post(na.e_2(28, impl, intent))
                return Service.START_STICKY
            }

            // Custom notification actions are handled only when the intent data matched a session
            // and the action name extra is present; missing extras become Bundle.EMPTY.
            if (foundSession != null
                && ("androidx.media3.session.CUSTOM_NOTIFICATION_ACTION" == intent.action)) {

                val actionName = intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION") as? String

                if (actionName != null) {
                    val actionExtras =
                        intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS") as? Bundle ?: Bundle.EMPTY
                    val manager = getMediaManager()
                    val playerWrapper = manager.b(foundSession)

                    // If manager.b has no player for the session, the action is dropped.
                    if (playerWrapper != null) {
                        i0_2.J(
                            Handler(foundSession.a().U0()),
                            k5.i_2(manager, foundSession, actionName, actionExtras, playerWrapper)
                        )
                    }
                }

            }
        }
        return Service.START_STICKY
    }

    fun removeSession(session: r1_2) {
        h_2.q(
            "session must not be null", session
        )
        synchronized(lock) {
            // Removing an unregistered session, including a second remove, fails this check.
            h_2.k(
                "session not found",
                sessions.containsKey(session.a.i)
            )
            sessions.remove(session.a.i)
        }
        // The m2_2 callback is posted to the main thread after the lock is released.
        i0_2.J(mainHandler, m2_2(this, session, 1))
    }

    fun addSession(session: r1_2) {
        h_2.q(
            "session must not be null", session
        )
        // Released sessions cannot be registered.
        h_2.k("session is already released", !session.a.j())
        val sessionWithWhichExisting: r1_2? = synchronized(lock) {
            val existing = sessions[session.a.i]
            // A different instance with the same id is rejected; the same instance may be added
            // again.
            h_2.k(
                "Session ID should be unique", existing == null || existing === session
            )
            sessions[session.a.i] = session
            existing
        }
        if (sessionWithWhichExisting == null) {
            i0_2.J(mainHandler, m2_2(this, session, 0))
        }
    }

    fun updateForeground(session: r1_2, playWhenReady: Boolean) {
        val manager = getMediaManager()
        if (manager.i.isSessionAdded(session) && manager.d(session)) {
            // Each request takes a new token; incrementing manager.B later makes requests still in
            // flight stale.
            val startInvalidateToken = ++manager.B
            val controller = manager.b(session)!!
            controller.P0()
            val controllerPlayer = controller.v
            // Commands are empty when Y() is false.
            val commands: m0_2 = if (controllerPlayer.Y()) controllerPlayer.N0() else w1_2.x
            val f0_ = f0_2(manager, startInvalidateToken, session, 3)
            i0_2.J(
                Handler(session.a().U0()),
                i1_2(0, manager, session, commands, f0_, playWhenReady)
            )
            return
        }
        // Session not added or not eligible: leave the foreground and cancel notification 1001 if
        // one is pending.
        manager.i.stopForeground(1)
        manager.D = false
        if (manager.C != null) {
            manager.v.b.cancel(null, 1001)
            manager.B++ // invalidate pending request.
            manager.C = null
        }
    }

    fun stopIfIdle(intent: Intent?) {
        val manager = getMediaManager()
        // Only while manager.D is set does any playing session keep the service alive.
        if (manager.D) {
            for (session in getSessions()) {
                if (session.a().isPlaying) return
            }
        }
        getMediaManager().a()
        for (session in getSessions()) {
            session.a().V(false)
        }
        stopSelf()
    }

    fun getSessions(): ArrayList<r1_2> {
        synchronized(lock) {
            // Copied under the lock so callers iterate without holding it, and later adds or
            // removes do not affect the copy.
            return ArrayList(sessions.values)
        }
    }

    fun isSessionAdded(session: r1_2): Boolean {
        synchronized(lock) {
            return sessions.containsKey(session.a.i)
        }
    }

    fun getMediaManager(): l1_2 {
        if (mediaManager == null) {
            // Requires a base context; created lazily once and shares contextHolder with
            // handleMediaIntent.
            h_2.q(
                "Accessing service context before onCreate()",
                baseContext
            )
            val applicationContext: Context = applicationContext
            val providerBuilder = b8.h_2(
                applicationContext
            )
            h_2.v(!providerBuilder.c)
            val notificationProvider = l_2(providerBuilder)
            // Marks the builder as used after l_2 is built from it.
            providerBuilder.c = true
            if (contextHolder == null) {
                contextHolder = w_2(13, this)
            }
            mediaManager = l1_2(this, notificationProvider, contextHolder!!)
        }
        return mediaManager!!
    }

    fun initialize() {
        super.onCreate()
        this.sessionService = n2_2(this)
    }

    fun release() {
        super.onDestroy()
        mediaManager?.a()
        val stub = sessionService
        if (stub != null) {
            // After this, onBind for the session action would fail on sessionService!!.
            stub.e.clear()
            stub.f.removeCallbacksAndMessages(null)
            val controllers = stub.g
            for (controller in controllers as Set<y3.n_2>) {
                l3_2.h(controller)
            }
            controllers.clear()
            sessionService = null
        }
    }

    fun startForegroundSafely(session: r1_2, playWhenReady: Boolean): Boolean {
        return try {
            updateForeground(session, getMediaManager().c(playWhenReady))
            true
        } catch (e: IllegalStateException) {
            // Only from S and when g_2.i(e) holds is the exception logged and false returned;
            // other IllegalStateExceptions propagate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                g_2.i(e)) {
                // Foreground start was refused: log it instead of crashing.
                w1.a_2.e(e, (
                        "MSessionService"), "Failed to start foreground")
                mainHandler.post(
                   pa.a_2(
                7,this))
            } else {
                throw e
            }
            false
        }
    }

    // Helper methods
    fun createContentIntent(): PendingIntent {
        val intent = Intent(this, MediaPlayerActivity::class.java).apply {
            setPackage(packageName)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent.
        return PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(this, PlaybackService::class.java).apply {
            this.action = action
            setPackage(packageName)
        }
        // Each action string gets its own request code and its own PendingIntent.
        return PendingIntent.getService(
            this, action.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun buildNotification(isPlaying: Boolean, isBuffering: Boolean): Notification {
        val session = mediaSession
        // Before the session exists, a plain notification with no playback buttons is used.
        if (session == null) {
            val builder = j(this, "media_player_channel")
            builder.x.icon = R.drawable.ic_notification
            builder.e = j.c("Media Player")
            builder.f = j.c("Playing media")
            builder.g = createContentIntent()
            builder.d(2, true)
            return builder.b()
        }

        val style = k3_2(session)
        style.v = intArrayOf(0, 1, 2)
        createActionIntent("video.mate.downloader.NOTIFICATION_CLOSE")

        val builder = j(this, "media_player_channel")
        builder.x.icon = R.drawable.ic_notification
        builder.e = j.c(title)
        builder.f = j.c(
            when {
                isBuffering -> "Loading..."
                isPlaying -> "Playing"
                else -> "Paused"
            }
        )
        builder.g = createContentIntent()
        builder.s = 1
        builder.d(2, true)
        builder.d(8, true)
        builder.f(style)
        builder.r = -0xffff01
        builder.o = true
        builder.p = true
        // artwork stays null until loadArtwork finishes; the notification must be rebuilt to show
        // it.
        val largeIcon = artwork
        if (largeIcon != null) {
            builder.e(largeIcon)
        }
        builder.a(
            R.drawable.ic_rewind,
            "Rewind", createActionIntent("video.mate.downloader.NOTIFICATION_REWIND")
        )
        // The notification built with isBuffering from onStartCommand passes isPlaying false, so
        // it shows Play.
        if (isPlaying) {
            builder.a(
                R.drawable.ic_pause,
                "Pause", createActionIntent("video.mate.downloader.NOTIFICATION_PAUSE")
            )
        } else {
            builder.a(
                R.drawable.ic_play,
                "Play", createActionIntent("video.mate.downloader.NOTIFICATION_PLAY")
            )
        }
        builder.a(
            R.drawable.ic_fast_forward,
            "Forward", createActionIntent("video.mate.downloader.NOTIFICATION_FAST_FORWARD")
        )
        builder.a(
            R.drawable.ic_close,
            "Close", createActionIntent("video.mate.downloader.NOTIFICATION_CLOSE")
        )
        return builder.b()
    }

    fun loadArtwork() {
        // Without a thumbnail uri nothing is loaded.
        val uri = artworkUri ?: return

        // Only an earlier job for the same uri is cancelled; jobs for other uris stay in the map
        // until onDestroy.
        jobs[uri]?.i(null)

        jobs[uri] = sb.w_2.q(scope, null, null, ArtworkLoadBlock(this, uri, null, 1), 3)
    }
}
