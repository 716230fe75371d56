/*
 * Bundles eight one-step suspending jobs into one suspend lambda class, chosen by an integer
 * variant: loading through a DataLoader, collecting download UI events for MainActivity, listing
 * finished download files for CompletedDownloadsFragment, starting tasks, awaiting a deferred job,
 * reading the first preference snapshot as a map, and emitting a signal. An instance built with
 * the two-argument constructor serves as a template. invoke copies it through create with the
 * caller's continuation and runs invokeSuspend on the copy. invokeSuspend is a two-state machine
 * on label: state 0 sets label to 1, then makes the one suspending call, so a later resume lands
 * in state 1, which only rethrows a failure and returns.
 */
package g4

import app.dispatch.UnreachableBranchException
import ab.CoroutineSingletons
import app.download.DownloadCoroutine
import c1.PreferenceSnapshot
import d0.CaseComparator
import d5.ResultChecks
import h4.DataLoader
import app.listeners.UiEventCollector
import downloads.CompletedDownloadsFragment
import media.MediaFile
import app.download.worker.StartableTask
import app.download.worker.TaskController
import jobs.DeferredJob
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sb.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope
import u9.SettingsRepository
import vb.FlowExtensions
import vb.ContinuationFlowCollector as SignalEmitter
import kotlinx.coroutines.flow.Flow
import video.mate.downloader.App
import video.mate.downloader.videomate.ui.activities.MainActivity
import wb.Signal
import y0.PreferenceDataStore
import za.Continuation as ContinuationAlias
import bb.SuspendLambda as SuspendLambdaAlias
import va.Unit as UnitAlias
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Suspend lambda whose body is chosen by [variant]; each variant runs one
 * suspending step on [target].
 */
class SuspendTask(
    @JvmField val target: Any?,
    completion: ContinuationAlias<Any?>?,
    @JvmField val variant: Int
) : SuspendLambdaAlias(2, completion), suspend (CoroutineScope) -> Unit {

    /**
     * Template constructor with no completion; it is never run directly, because invoke always
     * works on a copy made by create.
     */
    constructor(target: Any?, variant: Int) : this(target, null, variant)

    /**
     * State of the machine in invokeSuspend: 0 before the suspending call, 1 after it. Any other
     * value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Casts target to the type the variant expects, so a mismatched target fails here with
     * ClassCastException before any work starts. Any variant not listed becomes 8, for example 6
     * or 9.
     */
    override fun create(value: Any?, completion: ContinuationAlias<Any?>): ContinuationAlias<Any?> {
        when (variant) {
            0 -> return SuspendTask(target as LoaderHolder, completion, 0)
            1 -> return SuspendTask(target as MainActivity, completion, 1)
            2 -> return SuspendTask(target as CompletedDownloadsFragment, completion, 2)
            3 -> return SuspendTask(target as TaskController, completion, 3)
            4 -> return SuspendTask(target as StartableTask, completion, 4)
            5 -> return SuspendTask(target as DeferredJob, completion, 5)
            7 -> return SuspendTask(target as SettingsRepository, completion, 7)
            else -> return SuspendTask(target as SignalEmitter, completion, 8)
        }
    }

    /**
     * Each call builds a fresh copy through create, so the template's label stays 0 and every run
     * starts from the first state.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("invokeWith")
    fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts fail fast if the caller passes anything other than a scope and a continuation.
        val scope = p1 as CoroutineScope
        val continuation = p2 as ContinuationAlias<Any?>
        when (variant) {
            0 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            // Variant 1 reports suspension whatever the body returns, since that body either
            // suspends or throws and never yields a value.
            1 -> {
                (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            2 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            3 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            4 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            5 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            7 -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
            else -> return (create(scope, continuation) as SuspendTask).invokeSuspend(UnitAlias.INSTANCE)
        }
    }

    /** The block launch runs: the variant's body, resumed through this call's continuation. */
    override suspend fun invoke(p1: CoroutineScope) {
        // Hands the current continuation to the two-argument invoke, wrapped. A non-suspended
        // result returns at once; otherwise the caller resumes when the copy completes.
        suspendCoroutineUninterceptedOrReturn<Any?> { invoke(p1, SuspendLambdaAlias.wrap(it)) }
    }

    /** Runs the variant's body in the calling coroutine. */
    suspend fun invoke() = kotlinx.coroutines.coroutineScope { this@SuspendTask.invoke(this) }

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invokeSuspend(result: Any?): Any? {
        // Holds the value passed in on resume, which may be a failure result; each branch rethrows
        // it through throwOnFailure before going on.
        var outcome = result
        // Default return for the branches that produce no value; it is replaced by the suspension
        // marker when the callee suspends.
        var unit: Any? = UnitAlias.INSTANCE
        val target = this.target
        when (variant) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Label 1 means the callee has already resumed this continuation, so only its
                // result needs checking.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val loader: DataLoader = (target as LoaderHolder).loader
                    // label is set before the call, so that a resume from inside load finds state
                    // 1.
                    label = 1
                    // Whatever load returns, value or suspension marker, becomes this lambda's
                    // result unchanged.
                    outcome = loader.load(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                // Variants 0 and 5 pass the callee's result through as is, including the
                // suspension marker.
                return outcome
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val storageDir: File = App.storageDir
                    // Events come from the download manager obtained from AppStatics and are
                    // handed to a collector bound to this activity.
                    val uiEvents: Flow<Any?> = com.bumptech.glide.AppStatics.downloadManager().uiEvents
                    val collector = UiEventCollector(target as MainActivity)
                    label = 1
                    // Returning the marker leaves the collector running. If collect ever returns
                    // normally, now or after a resume, control reaches the throw below.
                    if (uiEvents.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // Collecting UI events never completes normally
                throw UnreachableBranchException()
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val storageDir: File = App.storageDir
                    // listFiles returns null when the path is not a readable directory; that case
                    // yields an empty list instead of failing.
                    val files = com.bumptech.glide.AppStatics.downloadDir().listFiles()
                    val list: List<*>
                    if (files != null) {
                        val regularFiles = ArrayList<File>()
                        // Example: a.mp4, b.video, c.audio and a subfolder leave only a.mp4.
                        for (file in files) {
                            // Only regular files are kept. Subdirectories, other entries and the
                            // .video/.audio parts of a merge are dropped before sorting.
                            if (file.isFile && file.extension != "video" && file.extension != "audio") {
                                regularFiles.add(file)
                            }
                        }
                        // The order of the list the fragment receives is whatever
                        // CaseComparator(5) imposes.
                        val sorted = regularFiles.sortedWith(CaseComparator(5))
                        val mediaFiles = ArrayList<MediaFile>(sorted.size)
                        list = mediaFiles
                        // Each kept file becomes a MediaFile built from its absolute path, in
                        // sorted order.
                        for (file in sorted as Iterable<File>) {
                            mediaFiles.add(MediaFile(file.absolutePath))
                        }
                    } else {
                        list = emptyList<MediaFile>()
                    }
                    // File listing runs in the calling context; only the update handed to the
                    // fragment is switched to the main dispatcher.
                    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
                    val update = DownloadCoroutine(target as CompletedDownloadsFragment, list, null)
                    label = 1
                    // The result of withContext is dropped unless it is the suspension marker, so
                    // the branch finishes with Unit.
                    if (CoroutineBuilders.withContext(mainDispatcher, update, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val controller = target as TaskController
                    label = 1
                    // Starts the task the controller holds, not the controller itself.
                    val started = controller.task.start(this)
                    // Maps any non-suspended result of start to Unit, so callers only ever see
                    // Unit or the marker.
                    if ((if (started !== suspended) unit else started) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val task = target as StartableTask
                    label = 1
                    // Same pattern as variant 3, but start is called on the target directly.
                    if (task.start(this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val job = target as DeferredJob
                    label = 1
                    // The awaited value passes through as this lambda's result, like variant 0.
                    outcome = job.awaitResult(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                // value starts as the suspension marker so the check after firstOrNull can compare
                // against it, then is reused for the returned map.
                var value: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Reads the data flow of the repository's preference store, which must be a
                    // PreferenceDataStore or the cast fails.
                    val data: Flow<Any?> = ((target as SettingsRepository).storeHolder.dataStore as PreferenceDataStore).data
                    label = 1
                    // Takes only the first snapshot the flow emits, or null if the flow ends with
                    // none.
                    outcome = FlowExtensions.firstOrNull(data, this)
                    if (outcome === value) {
                        return value
                    }
                }
                // Reached both directly and after a resume, so the null check covers an empty flow
                // either way.
                val snapshot = outcome as PreferenceSnapshot?
                if (snapshot != null) {
                    // A present snapshot becomes its map form; a missing one becomes an empty map
                    // instead of null.
                    value = snapshot.asMap()
                } else {
                    value = emptyMap<Any?, Any?>()
                }
                return value
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val emitter = target as SignalEmitter
                    label = 1
                    // Emits the single shared Signal instance, then maps a non-suspended result to
                    // Unit the same way variant 3 does.
                    val emitted = emitter.emit(Signal.instance, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
