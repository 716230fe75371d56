/*
 * Joins a video file and an audio file into one output through an FFmpeg stream copy, run as a
 * WorkManager coroutine worker. It reads three paths from the input data, then checks that both
 * sources exist and that there is enough free space. It probes the duration for progress, then
 * suspends until the async FFmpeg session ends, publishing a percentage under "progress". On
 * success it deletes both sources. On failure it deletes any partial output and returns the
 * message under "error".
 */
package video.mate.downloader.videomate.downloads.downloader

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MergeWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Every failure path goes through here, so callers always find the reason under the "error"
     * key.
     */
    private fun fail(message: String): Result {
        Log.e("MergeWorker", "FAILURE: $message")
        return Result.failure(workDataOf("error" to message))
    }

    override suspend fun doWork(): Result {
        val videoPath = inputData.getString("videoPath") ?: return fail("Input video path null")
        val audioPath = inputData.getString("audioPath") ?: return fail("Input audio path null")
        val finalPath = inputData.getString("finalPath") ?: return fail("Output path null")

        val videoFile = File(videoPath)
        val audioFile = File(audioPath)
        val finalFile = File(finalPath)

        // 1. Precheck: both source files exist
        if (!videoFile.exists() || !audioFile.exists()) {
            return fail("Source files missing. Video: ${videoFile.exists()}, Audio: ${audioFile.exists()}")
        }

        // 2. Disk space precheck: sum of the inputs plus 20MB
        val requiredBytes = videoFile.length() + audioFile.length() + (20 * 1024 * 1024)
        // With no parent directory the free space counts as 0, so the check fails. For example, a
        // 100 MB video and a 10 MB audio need 130 MB free.
        val freeSpace = finalFile.parentFile?.freeSpace ?: 0L
        if (freeSpace < requiredBytes) {
            return fail("Not enough disk space.")
        }

        // 3. Total duration in ms for progress calculation
        var totalDuration = 0.0
        try {
            val info = FFprobeKit.getMediaInformation(videoPath)
            // The probed duration is in seconds, so it is scaled to milliseconds to match
            // stats.time. If the probe fails, the duration stays 0 and progress is never reported.
            totalDuration = (info.mediaInformation.duration?.toDoubleOrNull() ?: 0.0) * 1000
        } catch (_: Exception) {}

        // 4. FFmpeg execution: stream copy with 2 threads
        val ffmpegCommand = "-threads 2 -i \"$videoPath\" -i \"$audioPath\" -c copy -y \"$finalPath\""
        Log.d("MergeWorker", "Executing: $ffmpegCommand")

        // The result is the finished session, whether or not it succeeded. The return code decides
        // the outcome below.
        val success = suspendCancellableCoroutine<FFmpegSession> { continuation ->
            val session = FFmpegKit.executeAsync(ffmpegCommand,
                { session -> if (continuation.isActive) continuation.resume(session) },
                { },
                { stats ->
                    if (totalDuration > 0) {
                        // For example, 30000 ms done of 60000 gives 50. The cap at 99 keeps 100
                        // for the success path only.
                        val progress = ((stats.time.toDouble() / totalDuration) * 100).toInt().coerceAtMost(99)
                        setProgressAsync(workDataOf("progress" to progress))
                    }
                }
            )
            // Cancelling the worker cancels the FFmpeg session. The completion callback resumes
            // only while the continuation is still active.
            continuation.invokeOnCancellation { session.cancel() }
        }

        if (success.returnCode.isValueSuccess) {
            setProgress(workDataOf("progress" to 100))
            videoFile.delete()
            audioFile.delete()
            return Result.success()
        } else {
            Log.e("MergeWorker", "FFmpeg Failed:\n${success.allLogsAsString}")
            // Removes the partial output so a failed run leaves no truncated file behind.
            if (finalFile.exists()) finalFile.delete()
            return fail("FFmpeg error: ${success.failStackTrace}")
        }
    }
}
