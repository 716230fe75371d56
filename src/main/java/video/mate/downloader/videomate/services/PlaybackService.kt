/*
 * Runs media playback as a media3 session service around one ExoPlayer and posts its own
 * media-style notification, whose buttons send actions back to onStartCommand. onCreate builds the
 * notification channel, the player, its listener and the session, and onDestroy tears them down in
 * the reverse order. onStartCommand handles the transport actions and START_PLAYBACK, which
 * resolves a path to a Uri, loads the item and starts the foreground. The foregroundStarted flag
 * is shared by onStartCommand, the close action and onDestroy so that startForeground and
 * stopForeground run only when needed. Artwork loads run as coroutine jobs in the service scope,
 * keyed by artwork uri, and are cancelled on destroy.
 */
package video.mate.downloader.videomate.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaStyleNotificationHelper

import artwork.ArtworkLoadBlock

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import listener.PlaybackPlayerListener

import video.mate.downloader.R
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity

/**
 * Plays media through a single player and session, and handles the notification button intents
 * that createActionIntent sends back to this service. media3's MediaSessionService serves the
 * session to controllers and media buttons; the notification is this service's own.
 */
class PlaybackService : MediaSessionService() {

    /**
     * Created in onCreate and nulled in onDestroy; command handlers read it null-safely, so a
     * command that arrives after release does nothing.
     */
    var player: ExoPlayer? = null
    var mediaSession: MediaSession? = null
    /**
     * True once startForeground has run. It blocks a second startForeground call, decides whether
     * onDestroy calls stopForeground, and is cleared by the close action.
     */
    var foregroundStarted = false
    var notificationManager: NotificationManager? = null
    /**
     * Kept so that onDestroy can remove the same instance that onCreate added.
     */
    var playerListener: PlaybackPlayerListener? = null

    /**
     * Main dispatcher, so launched work runs on the thread the player is used from; with
     * SupervisorJob, one failing job does not cancel the others. Cancelled in onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Artwork jobs keyed by artwork uri; only onDestroy empties the map.
     */
    val jobs = mutableMapOf<String, Job>()
    /**
     * Notification title, replaced by media_title (or "Unknown") on each START_PLAYBACK that
     * carries a media path, even when that path fails to resolve.
     */
    var title = "Playing Media"
    /**
     * Set from thumbnail_uri only when a new item is loaded; loadArtwork reads it.
     */
    var artworkUri: String? = null
    /**
     * Reset to null when a new item loads; buildNotification shows it as the large icon when
     * non-null.
     */
    var artwork: Bitmap? = null

    /**
     * Every startForeground call passes this id, so later calls replace the same notification.
     */
    val notificationId = 101

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from Android O; LOW importance posts without sound.
        if (sdkInt >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "media_player_channel", "Media playback", NotificationManager.IMPORTANCE_LOW
            )
            notificationManager?.createNotificationChannel(channel)
        }

        // Movie sound for media use; the player takes audio focus and pauses when the output
        // becomes noisy (headphones unplugged).
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        val newPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
        player = newPlayer
        val listener = PlaybackPlayerListener(this)
        playerListener = listener
        newPlayer.addListener(listener)
        val sessionPlayer = player!!

        val intent = createContentIntent()
        // Tapping the session in system UI opens MediaPlayerActivity through createContentIntent.
        mediaSession = MediaSession.Builder(this, sessionPlayer)
            .setSessionActivity(intent)
            .build()
    }

    /**
     * Every controller gets the same session; after onDestroy this is null.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    /**
     * The notification is this service's own (id 101, buildNotification), so media3's is not
     * posted.
     */
    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
    }

    override fun onDestroy() {
        // Teardown order: detach the listener first so releasing the player reaches no listener,
        // then cancel jobs, release the session, the player and scope, and call super.onDestroy
        // last.
        val listener = playerListener
        if (listener != null) {
            player?.removeListener(listener)
        }
        playerListener = null
        // Each artwork job is cancelled and the map emptied, so no entry outlives the scope
        // cancelled below.
        for (job in jobs.values) {
            job.cancel()
        }
        jobs.clear()
        mediaSession?.release()
        mediaSession = null
        player?.release()
        player = null
        scope.cancel()
        // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed along with the foreground
        // state; skipped when the service never entered the foreground.
        if (foregroundStarted) {
            stopForeground(1)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // super runs first so that MediaSessionService can handle its own intents; its return
        // value is ignored, and every path here returns START_STICKY.
        super.onStartCommand(intent, flags, startId)
        val id = notificationId
        if (intent != null) {
            when (intent.action) {
                "video.mate.downloader.NOTIFICATION_REWIND" -> {
                    val player = this.player
                    if (player != null) {
                        // Positions are in milliseconds, so this moves back ten seconds, e.g. from
                        // 65000 to 55000.
                        player.seekTo(player.currentPosition - 10000)
                    }
                }
                "video.mate.downloader.NOTIFICATION_FAST_FORWARD" -> {
                    val player = this.player
                    if (player != null) {
                        // Moves ten seconds ahead, e.g. from 65000 to 75000.
                        player.seekTo(player.currentPosition + 10000)
                    }
                }
                "video.mate.downloader.NOTIFICATION_PLAY" -> {
                    player?.play()
                }
                "video.mate.downloader.NOTIFICATION_CLOSE" -> {
                    player?.stop()
                    stopForeground(1)
                    // A later START_PLAYBACK in this instance starts the foreground again; this
                    // command needs none.
                    foregroundStarted = false
                    stopSelf()
                    // Returning here skips the fallback at the end, which would otherwise start
                    // the foreground again now that the flag is false.
                    return Service.START_STICKY
                }
                "video.mate.downloader.NOTIFICATION_PAUSE" -> {
                    player?.pause()
                }
                "video.mate.downloader.START_PLAYBACK" -> {
                    // Without media_path nothing in this branch runs; from S, the fallback below
                    // then starts the foreground with a buffering notification.
                    val mediaPath = intent.getStringExtra("media_path")
                    if (mediaPath != null) {
                        val mediaTitle = intent.getStringExtra("media_title") ?: "Unknown"
                        val thumbnailUri = intent.getStringExtra("thumbnail_uri")
                        val resumePosition = intent.getLongExtra("resume_position", 0L)
                        title = mediaTitle
                        val player = this.player
                        if (player != null) {
                            val currentItem = player.currentMediaItem
                            // The same path is reloaded only when the player is not playing and
                            // is idle; otherwise the current item keeps playing.
                            if (currentItem?.mediaId != mediaPath || (!player.isPlaying && player.playbackState == Player.STATE_IDLE)) {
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
                                // A null uri leaves the current item untouched, but the title is
                                // already changed and the foreground still starts below.
                                if (uri != null) {
                                    artworkUri = thumbnailUri
                                    artwork = null
                                    val metadataBuilder = MediaMetadata.Builder()
                                    metadataBuilder.setTitle(mediaTitle)
                                    metadataBuilder.setDisplayTitle(mediaTitle)
                                    if (thumbnailUri != null) {
                                        metadataBuilder.setArtworkUri(Uri.parse(thumbnailUri))
                                    }
                                    val metadata = metadataBuilder.build()
                                    // The media id is the raw mediaPath, so the check above
                                    // compares the next request's path against it.
                                    player.setMediaItem(
                                        MediaItem.Builder()
                                            .setMediaId(mediaPath)
                                            .setUri(uri)
                                            .setMediaMetadata(metadata)
                                            .build()
                                    )
                                    player.prepare()
                                    // The seek comes after prepare; 0 or a negative value starts
                                    // from the beginning.
                                    if (resumePosition > 0L) {
                                        player.seekTo(resumePosition)
                                    }
                                    player.play()
                                    // Returns at once when the request had no thumbnail_uri.
                                    loadArtwork()
                                }
                            }
                        }
                        if (!foregroundStarted) {
                            // Only the first START_PLAYBACK of this instance posts the playing
                            // notification; later requests leave it as it is.
                            startForeground(id, buildNotification(true, false))
                            foregroundStarted = true
                        }
                    }
                }
                else -> {}
            }
        }
        // From S, a start command that did not reach the branch above still starts the foreground
        // with a buffering notification; the flag keeps this to once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !foregroundStarted) {
            startForeground(id, buildNotification(false, true))
            foregroundStarted = true
        }
        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // CRITICAL: Stop playback when app is swiped from recents
        super.onTaskRemoved(rootIntent)
        // super stops the service only when nothing is playing; these lines stop playback and the
        // service in every case.
        player?.stop()
        // Unlike super, this stops the service even while playback was running.
        stopSelf()
    }


    // Helper methods
    fun createContentIntent(): PendingIntent {
        // Opened from both the notification body and the session activity.
        val intent = Intent(this, MediaPlayerActivity::class.java).apply {
            setPackage(packageName)
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every call yields the same PendingIntent;
        // FLAG_IMMUTABLE satisfies the mutability flag Android S requires.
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
        // The action's hashCode gives each button its own request code, so the five actions map to
        // separate PendingIntents.
        return PendingIntent.getService(
            this, action.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun buildNotification(isPlaying: Boolean, isBuffering: Boolean): Notification {
        val session = mediaSession
        // Before onCreate builds the session, or after onDestroy, a plain ongoing notification
        // with no controls is returned.
        if (session == null) {
            val builder = NotificationCompat.Builder(this, "media_player_channel")
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setContentTitle("Media Player")
            builder.setContentText("Playing media")
            builder.setContentIntent(createContentIntent())
            builder.setOngoing(true)
            return builder.build()
        }

        val style = MediaStyleNotificationHelper.MediaStyle(session)
        // These are indexes into the actions added below: 0 rewind, 1 play or pause, 2 forward;
        // close (3) shows only in the expanded view.
        style.setShowActionsInCompactView(0, 1, 2)
        createActionIntent("video.mate.downloader.NOTIFICATION_CLOSE")

        val builder = NotificationCompat.Builder(this, "media_player_channel")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(title)
        builder.setContentText(
            when {
                // Buffering wins over playing: (true, true) shows "Loading...".
                isBuffering -> "Loading..."
                isPlaying -> "Playing"
                else -> "Paused"
            }
        )
        builder.setContentIntent(createContentIntent())
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setStyle(style)
        builder.setColor(-0xffff01)
        builder.setColorized(true)
        val largeIcon = artwork
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }
        builder.addAction(
            R.drawable.ic_rewind,
            "Rewind", createActionIntent("video.mate.downloader.NOTIFICATION_REWIND")
        )
        // Play and pause swap on isPlaying, so compact slot 1 always holds the toggle that fits
        // the current state.
        if (isPlaying) {
            builder.addAction(
                R.drawable.ic_pause,
                "Pause", createActionIntent("video.mate.downloader.NOTIFICATION_PAUSE")
            )
        } else {
            builder.addAction(
                R.drawable.ic_play,
                "Play", createActionIntent("video.mate.downloader.NOTIFICATION_PLAY")
            )
        }
        builder.addAction(
            R.drawable.ic_fast_forward,
            "Forward", createActionIntent("video.mate.downloader.NOTIFICATION_FAST_FORWARD")
        )
        builder.addAction(
            R.drawable.ic_close,
            "Close", createActionIntent("video.mate.downloader.NOTIFICATION_CLOSE")
        )
        return builder.build()
    }

    fun loadArtwork() {
        // Without an artwork uri, no job is started.
        val uri = artworkUri ?: return

        // A load still running for the same uri is cancelled, so at most one job per uri stays
        // active.
        jobs[uri]?.cancel()

        // The job is tied to the service scope, so onDestroy's scope.cancel stops it as well.
        jobs[uri] = scope.launch(block = ArtworkLoadBlock(this, uri, null, 1))
    }
}
