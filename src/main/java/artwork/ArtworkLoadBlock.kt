/*
 * A suspend block that loads a bitmap for one thumbnail uri off the main thread. If the service
 * still wants that uri, it stores the bitmap and refreshes the notification.
 */
package artwork

import android.graphics.Bitmap
import app.download.DownloadCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.mate.downloader.videomate.services.PlaybackService

/**
 * Launch block of PlaybackService.loadArtwork (kind 1): loads the thumbnail on the IO dispatcher
 * (DownloadCoroutine state 1) and shows it in the notification.
 */
class ArtworkLoadBlock(
    val service: PlaybackService,
    val uri: String,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine object is cast to a suspend block so withContext can run it. Its result is
        // then cast to a nullable Bitmap, so a failed, null load passes through.
        val load = DownloadCoroutine(service, uri, null, 1) as suspend CoroutineScope.() -> Any?
        val bitmap = withContext(Dispatchers.IO, load) as Bitmap?
        // A later START_PLAYBACK may have moved on to another thumbnail meanwhile.
        if (service.artworkUri != uri) return
        // Stored even when null, so a null load clears any previous artwork.
        service.artwork = bitmap
        val player = service.player
        // The notification is rebuilt only with a bitmap, a player and a started foreground
        // service.
        if (bitmap != null && player != null && service.foregroundStarted) {
            service.notificationManager?.notify(
                service.notificationId, service.buildNotification(player.isPlaying, false)
            )
        }
    }
}
