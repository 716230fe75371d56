/*
 * Wraps download work and lifecycle-bound work in one suspend lambda that a coroutine builder
 * runs, and the action field chooses the path. The two download paths follow the same steps. They
 * build a DownloadRequest from the chosen format, the audio choice, the title and the thumbnail,
 * hand it to the shared download manager, and then switch to the main dispatcher to report success
 * or failure through UI tasks. The lifecycle path suspends while an observer is registered on the
 * lifecycle, and on exit it cancels the observer's job and removes the observer. Each constructor
 * leaves the fields of the other path null.
 */
package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.bumptech.glide.AppStatics
import com.google.android.gms.internal.measurement.LastUrl

import app.filesize.VideoFormat

import app.download2.ExceptionNotifier as DownloadFailureTask
import app.download2.ThrowableNotifier as DownloadErrorTask

import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import zaltelix.ZalteLixHelper as FormatSelectionDialog

import tasks.StartedTask

import app.download.DownloadCoroutine as UiUpdate

import video.mate.downloader.videomate.downloads.downloader.DownloadRequest
import video.mate.downloader.videomate.ui.activities.MainActivity

/**
 * Coroutine work chosen by [action]: 0 starts a download for [MainActivity],
 * 1 observes a lifecycle between ON_START and ON_STOP, any other value starts
 * a download for [FormatSelectionDialog].
 */
class DownloadJob : suspend (CoroutineScope) -> Unit {
    /**
     * The lifecycle constructor always sets 1, so codes 0 and the sheet branch are reachable only
     * through the first constructor, which passes its argument through.
     */
    val action: Int
    /**
     * Cast to MainActivity or to the format selection type depending on action; these casts run
     * before the try, so a mismatched owner throws ClassCastException out of invoke.
     */
    private val owner: Any?
    private val format: VideoFormat?
    private val formats: List<*>?
    private val title: String?
    private val thumbnail: String?
    private val lifecycle: Lifecycle?
    private val scope: CoroutineScope?
    private val block: StartedTask?

    constructor(
        owner: Any?,
        format: VideoFormat,
        formats: List<*>,
        title: String?,
        thumbnail: String?,
        continuation: Continuation<*>?,
        action: Int
    ) {
        this.action = action
        this.owner = owner
        this.format = format
        this.formats = formats
        this.title = title
        this.thumbnail = thumbnail
        // Null here, so the lifecycle branch force-unwraps these only when the second constructor
        // built the job.
        this.lifecycle = null
        this.scope = null
        this.block = null
    }

    constructor(lifecycle: Lifecycle, scope: CoroutineScope, block: StartedTask) {
        this.action = 1
        this.owner = null
        this.format = null
        this.formats = null
        this.title = null
        this.thumbnail = null
        this.lifecycle = lifecycle
        this.scope = scope
        this.block = block
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (action) {
            0 -> downloadForActivity()
            1 -> repeatWhileStarted()
            else -> downloadForSheet()
        }
    }

    private suspend fun downloadForActivity() {
        val activity = owner as MainActivity
        val format = format!!
        try {
            // The list cast is unchecked: an element that is not a VideoFormat fails only when it
            // is read.
            val outputName = MainActivity.selectAudioStream(activity, format, formats as List<VideoFormat>)
            // A format without audio is downloaded with the audio stream outputName and merged.
            // title holds the destination path and thumbnail the file's base name.
            val needsAudio = outputName != null
            // Each run builds the request with a new random UUID string. If title or thumbnail is
            // null, the NullPointerException is thrown inside the try and reported through the
            // catch below with code 5.
            val request = DownloadRequest(
                UUID.randomUUID().toString(), format.url, outputName, title!!, thumbnail!!,
                format.formatId, needsAudioDownload = needsAudio, thumbnailUrl = VideoFormat.thumbnail
            )
            // Failures can arrive two ways: as the Result's exception, handled by the else branch,
            // or thrown, handled by the catch.
            val result = AppStatics.downloadManager().download(request)
            val error = result.exceptionOrNull()
            if (error == null) {
                // withContext suspends this coroutine until the UI task finishes on the main
                // thread.
                withContext(Dispatchers.Main, UiUpdate(format, activity, null, 3))
            } else {
                withContext(Dispatchers.Main, UiUpdate(activity, error, null, 4))
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, UiUpdate(activity, e, null, 5))
        }
    }

    private suspend fun downloadForSheet() {
        val dialog = owner as FormatSelectionDialog
        val format = format!!
        try {
            val outputName = FormatSelectionDialog.selectAudioUrl(dialog, format, formats as List<VideoFormat>)
            val needsAudio = outputName != null
            val request = DownloadRequest(
                UUID.randomUUID().toString(), format.url, outputName, title!!, thumbnail!!,
                format.formatId, needsAudioDownload = needsAudio, thumbnailUrl = VideoFormat.thumbnail
            )
            val result = AppStatics.downloadManager().download(request)
            val error = result.exceptionOrNull()
            if (error == null) {
                withContext(Dispatchers.Main, UiUpdate(format, dialog, null, 11))
            } else {
                // The error tasks are cast to suspend receiver lambdas so withContext accepts
                // them.
                withContext(Dispatchers.Main, DownloadErrorTask(dialog, error, null, 0) as suspend CoroutineScope.() -> Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, DownloadFailureTask(dialog, e, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    // Keeps an ON_START/ON_STOP observer attached until it resumes the continuation,
    // then cancels the launched job and detaches the observer.
    private suspend fun repeatWhileStarted() {
        val lifecycle = lifecycle!!
        // A destroyed lifecycle never reaches ON_START again, so waiting for it would never end.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // Shared holders let the observer built inside the suspend block and the finally block see
        // the same job and observer.
        val launchedJob = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleEventObserver?>()
        try {
            // Suspension ends when the observer resumes the continuation, or when the calling
            // coroutine is cancelled, which throws CancellationException but still runs finally.
            suspendCancellableCoroutine<Unit> { continuation ->
                val eventObserver = o1.RepeatOnLifecycleObserver(
                    Lifecycle.Event.ON_START, launchedJob, scope!!, Lifecycle.Event.ON_STOP,
                    continuation, Mutex(), block!!
                )
                // Stored before addObserver, which can dispatch events to the new observer at
                // once, so finally can always detach it.
                observer.element = eventObserver
                lifecycle.addObserver(eventObserver)
            }
        } finally {
            // Whatever job the observer left in the holder is cancelled on every exit path.
            launchedJob.element?.cancel(null)
            val attached = observer.element
            if (attached != null) {
                lifecycle.removeObserver(attached)
            }
        }
    }
}
