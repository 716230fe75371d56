/*
 * Keeps PlaybackService's notification in step with the player. Both callbacks call refresh, which
 * rebuilds the notification from the current playing and buffering state. It posts the result
 * under the service's notification id, which replaces the notification already shown. Nothing is
 * posted while there is no player or no notification manager, or while the service has not started
 * in the foreground.
 */
package listener;

import androidx.media3.common.Player;

import video.mate.downloader.videomate.services.PlaybackService;

/** Refreshes PlaybackService's notification when playback starts, stops or buffers. */
public final class PlaybackPlayerListener implements Player.Listener {
    public final PlaybackService service;

    public PlaybackPlayerListener(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        refresh();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        refresh();
    }

    private void refresh() {
        Player player = service.getPlayer();
        // Only the foreground notification is refreshed; after Close none is shown again.
        if (player != null && service.getForegroundStarted() && service.getNotificationManager() != null) {
            // Buffering comes from the playback state, not from isPlaying. While a play request is
            // buffering, isPlaying is false and STATE_BUFFERING holds, so the call is
            // buildNotification(false, true).
            service.getNotificationManager().notify(service.getNotificationId(), service.buildNotification(
                    player.isPlaying(), player.getPlaybackState() == Player.STATE_BUFFERING));
        }
    }
}
