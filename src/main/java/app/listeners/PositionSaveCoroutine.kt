package app.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity

class PositionSaveCoroutine(
    private val activity: MediaPlayerActivity
) : suspend (CoroutineScope) -> Unit {

    /** The launch-block form PlayerUiRunnable builds; kind 0 is the only one. */
    constructor(activity: MediaPlayerActivity, completion: Continuation<*>?, kind: Int) : this(activity)

    /** Runs the progress loop beside the position saver; both end with the job. */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { updateProgressLoop(scope) }
        savePositions(scope)
    }

    /**
     * Every 5 seconds, saves the current playback position to SharedPreferences
     * while the player is playing.
     */
    suspend fun savePositions(parentScope: CoroutineScope) {
        // A scope with no Job gives null, which is not false, so the loop keeps running;
        // cancellation then ends it only through delay throwing.
        while (parentScope.coroutineContext[Job]?.isActive != false) {
            val player = activity.player
            // Saves only while playing and with a positive duration, so no position is stored
            // while the length is unknown.
            if (player != null && player.isPlaying() && player.duration > 0) {
                activity.positionSaver.savePosition(
                    activity.mediaPath,
                    player.currentPosition,
                    player.duration
                )
            }
            delay(5_000L)
        }
    }

    /**
     * Updates the playback progress every second.
     */
    suspend fun updateProgressLoop(parentScope: CoroutineScope) {
        // Same loop condition as savePositions.
        while (parentScope.coroutineContext[Job]?.isActive != false) {
            activity.updateProgress()
            delay(1_000L)
        }
    }
}
