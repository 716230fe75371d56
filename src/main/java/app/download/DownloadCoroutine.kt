/*
 * Packs ten coroutine bodies for a downloader UI into one suspend lambda class, and the State
 * integer chooses which body invokeSuspend runs. A caller builds an instance with one of the
 * constructors, and invoke hands the argument to start. start asks create for a fresh copy bound
 * to the completion, and that copy's invokeSuspend runs the chosen body without suspending. input
 * and secondary carry each body's two operands, and their expected types differ per State:
 * activities, fragments, a playback service, formats, lists, errors or a block. The bodies load
 * bitmaps, show toasts and log events, submit lists to adapters, bind a scope to a lifecycle, and
 * block until a block returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.download

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.filesize.VideoFormat
import downloads.ActiveDownloadsFragment
import downloads.CompletedDownloadsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.LastUrl
import com.google.android.gms.internal.measurement.AppToast
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import video.mate.downloader.R
import video.mate.downloader.videomate.downloads.downloader.DownloadState
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem
import video.mate.downloader.videomate.services.PlaybackService
import video.mate.downloader.videomate.ui.activities.MainActivity
import zaltelix.ZalteLixHelper

/**
 * Several suspend lambdas sharing one class; [State] selects which body runs.
 */
class DownloadCoroutine(
    var input: Any?,
    val secondary: Any?,
    completion: Continuation<*>?,
    val State: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), suspend (Any?) -> Unit {

    /**
     * Leaves input and completion null; create later supplies a completion and, for the states
     * that read it, takes the invoke argument as input.
     */
    constructor(secondary: Any?, State: Int) : this(null, secondary, null, State)

    /**
     * Stores the list as input and the fragment as secondary, fixing State at 7 so that create can
     * rebuild the instance with the same roles.
     */
    constructor(fragment: CompletedDownloadsFragment, videos: List<*>, completion: Continuation<*>?) :
        this(videos, fragment, completion, 7)

    constructor(secondary: Any?, completion: Continuation<*>?, State: Int) :
        this(null, secondary, completion, State)

    /**
     * Fixes State at 8 with the block held in secondary; the scope it runs against arrives later
     * as input through create.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<*>?) :
        this(null, block, completion, 8)

    /**
     * Each call returns a new instance bound to the given completion, so the receiver itself never
     * runs. States 1, 3, 4, 5 and 7 reuse the stored input and ignore value, while 0, 2, 6, 8, 9
     * and 10 take value as the new input. Any other State yields a copy with State 11, which runs
     * the else body of invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (State) {
            1, 3, 4, 5 -> return DownloadCoroutine(input, secondary, completion, State)
            7 -> return DownloadCoroutine(secondary as CompletedDownloadsFragment, input as List<*>, completion)
            8 -> {
                val coroutine = DownloadCoroutine(secondary as suspend CoroutineScope.() -> Any?, completion)
                coroutine.input = value
                return coroutine
            }
            0, 2, 6, 9, 10 -> {
                val coroutine = DownloadCoroutine(secondary, completion, State)
                coroutine.input = value
                return coroutine
            }
            else -> return DownloadCoroutine(input, secondary, completion, 11)
        }
    }

    /**
     * suspendCoroutineUninterceptedOrReturn passes the caller's continuation straight through, so
     * the body runs on the current thread without dispatch.
     */
    override suspend fun invoke(value: Any?): Unit =
        suspendCoroutineUninterceptedOrReturn { completion -> start(value, completion as Continuation<Any?>) }

    /**
     * For states 0, 1, 8 and 10 the body's own result is returned, such as the bitmap or null from
     * state 1. For the remaining states other than 2, the result is dropped and Unit is returned.
     */
    fun start(value: Any?, completion: Continuation<Any?>): Any? {
        val coroutine = create(value, completion) as DownloadCoroutine
        when (State) {
            0, 1, 8, 10 -> return coroutine.invokeSuspend(Result.success(Unit))
            2 -> {
                coroutine.invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }
            else -> {
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in by the resumer before a body runs.
        result.getOrThrow()
        when (State) {
            1 -> {
                return try {
                    // Blocks the calling thread until Glide has decoded the URL in secondary into
                    // a bitmap, skipping the disk cache. Any exception, including a failed load,
                    // makes the result null.
                    Glide.with(input as PlaybackService)
                        .asBitmap()
                        .load(secondary as String)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }
            }
            2 -> {
                input as CoroutineScope
                throw NullPointerException()
            }
            3 -> {
                var message = "Starting download"
                AppUtils.logEvent("download_started_success", null)
                // A format with no audio codec gets the merge message when LastUrl.h() starts with
                // "yout".
                if ((input as VideoFormat).audioCodec == "none" && LastUrl.h().startsWith("yout")) {
                    message = "Starting video+audio merge"
                }
                // secondary must be a MainActivity here, while input holds the VideoFormat.
                AppToast.show(secondary as MainActivity, message, R.drawable.baseline_downloading)
                return Unit
            }
            4 -> {
                AppUtils.logEvent("download_failed", null)
                // Unlike state 5, this logs a failure event as well as showing the error toast.
                AppToast.show(input as MainActivity, "Error: " + (secondary as Throwable).localizedMessage, R.drawable.ic_help)
                return Unit
            }
            5 -> {
                AppToast.show(input as MainActivity, "Error: " + (secondary as Exception).localizedMessage, R.drawable.ic_help)
                return Unit
            }
            6 -> {
                // Completed items are dropped, so a list of five with two completed gives the
                // adapter three items and logs 3.
                val activeDownloads = (input as List<FetchDownloadItem>).filterNot { it.progress.state is DownloadState.Completed }
                Log.d("DownloadsFragment", "Received ${activeDownloads.size} active downloads")
                (secondary as ActiveDownloadsFragment).adapter.differ.submitList(activeDownloads)
                return Unit
            }
            7 -> {
                // Element type is whatever the adapter lists
                val videos = input as List<Nothing>
                val fragment = secondary as CompletedDownloadsFragment
                fragment.adapter.differ.submitList(videos)
                // The empty view is shown only when the submitted list has no items.
                fragment.binding.empty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
                return Unit
            }
            8 -> {
                // The scope must carry a ContinuationInterceptor, or the non-null assertion
                // throws.
                val interceptor = (input as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                val block = secondary as suspend CoroutineScope.() -> Any?
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                    deferred.completeWith(runCatching { block() })
                }
                while (!deferred.isCompleted) {
                    try {
                        // Blocks the current thread on the same interceptor until the deferred
                        // completes; await rethrows any exception the block threw.
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        // interrupted while waiting: wait again until the result is there
                    }
                }
                // Reached only when the loop finds the deferred already completed.
                return deferred.getCompleted()
            }
            9 -> {
                val scope = input as CoroutineScope
                val lifecycleScope = secondary as LifecycleCoroutineScopeImpl
                // Lifecycle states are ordered with DESTROYED lowest, so only a destroyed
                // lifecycle cancels the scope. Any other state registers the scope as an observer
                // of its own lifecycle.
                if (lifecycleScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycleScope.lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            else -> {
                // Same as state 3, except the context comes from the helper's owner.
                var message = "Starting download"
                AppUtils.logEvent("download_started_success", null)
                if ((input as VideoFormat).audioCodec == "none" && LastUrl.h().startsWith("yout")) {
                    message = "Starting video+audio merge"
                }
                // secondary's owner must be a Context, or this cast throws.
                AppToast.show((secondary as ZalteLixHelper).owner as Context, message, R.drawable.baseline_downloading)
                return Unit
            }
        }
    }
}
