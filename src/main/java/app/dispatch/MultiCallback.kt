/*
 * Routes calls from many listener, factory and callback interfaces through one object. The kind
 * value picks the branch in methods that have several, and target is cast to the type that branch
 * expects. Methods without a switch on kind cast target to one fixed type, so an instance only
 * works for the interfaces that match its target; a wrong pairing fails with ClassCastException
 * when called. The branches cover caption and subtitle samples, result lists, database helper
 * creation, future bridging, track candidates, IME content commits, time-to-sample clamping,
 * player listener events, map value transforms, window insets and cancellation.
 */
package app.dispatch

import analytics.PlaybackEventTime
import analytics.PlaybackMetrics
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import bridge.FutureBridge
import cancellation.CancelListener
import contentapi.PlatformContentBuilder
import cuecodec.CueCodec
import cuetext.CueGroupData
import database.OpenHelper
import database.OpenHelperConfig
import database.OpenHelperFactory
import databaseimpl.PlatformOpenHelper
import dbcallback.OpenHelperCallback
import delivery.ResultDelivery
import edges.EdgeInsets
import extractor.CaptionUtil
import extractor.SampleStreamInfo
import extractor.TimestampConverter
import app.callbacks.ResultCallback
import app.collect.FrozenList
import app.collect.FrozenListBuilder
import functions.KeyedFunction
import futures.FutureCompleter
import futures.FutureResolver
import immutables.EntryFunction
import immutables.FrozenLists
import immutables.ListTransforms
import immutables.TransformedMap
import inputcontent.ContentInfoImpl
import inputinfo.CommittedContent
import inputsupport.CommitContentListener
import insetsync.InsetsDispatcher
import insetsync.InsetsReceiver
import jobs.BackgroundJob
import jobs.CompletionHandlerAdapter
import jobs.DeferredJob
import listutil.ListItems
import mediacommon.MediaInfo
import mediacommon.PlayerListener
import mediacommon.TrackGroupInfo
import mediacontainer.SeiMessageSink
import mediautil.ListenerEvent
import mediautil.MediaUtil
import mediautil.ParsableBytes
import mediautil.ValueConsumer
import operations.CancellableOperation
import posting.DeliveryTask
import results.ResultItem
import status.ResultStatus
import subtitles.CueSample
import subtitles.SubtitleSampler
import subtitles.TimedCues
import trackselect.SelectionParams
import trackselect.TrackCandidate
import trackselect.TrackCandidateFactory
import tsreader.SeiReaderState
import video.mate.downloader.R
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity
import viewsupport.ContentBuilder
import viewsupport.InsetsListener
import viewsupport.LegacyContentBuilder
import viewsupport.ViewInsets
import viewsupport.ViewSupport
import widgets.InputView

/**
 * One callback object for many interfaces; [kind] selects the behaviour and
 * [target] holds the captured state it works on.
 */
class MultiCallback(val kind: Int, val target: Any)
    : ListenerEvent, FutureResolver, EntryFunction, InsetsListener,
    CommitContentListener, TrackCandidateFactory, OpenHelperFactory, ValueConsumer, ResultCallback,
    TimestampConverter, SeiMessageSink, CancelListener {

    /**
     * Fixes kind to 4 and keeps counters as target, so invoke takes its last branch and adds the
     * decoder counts into the listener's metrics; eventTime is not stored.
     */
    constructor(eventTime: PlaybackEventTime, counters: DecoderStats) : this(4, counters)

    /**
     * Kind 26 passes the buffer to CaptionUtil.consume and every other kind to consumeCcData; both
     * write to the same SeiReaderState outputs.
     */
    override fun dispatchTiming(timeUs: Long, buffer: ParsableBytes) {
        when (kind) {
            26 -> CaptionUtil.consume(timeUs, buffer, (target as SeiReaderState).outputs)
            else -> CaptionUtil.consumeCcData(timeUs, buffer, (target as SeiReaderState).outputs)
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Every cue sample is appended to samples, but it is written only when seekTime equals
            // -9223372036854775807 or the cue ends at or after seekTime. For example, with
            // seekTime 5000000, a cue ending at 4000000 is kept but not written, while one ending
            // at 6000000 is written.
            19 -> {
                val sampler = target as SubtitleSampler
                val timed = value as TimedCues
                val sample = CueSample(timed.startTime, CueCodec.encode(timed.cues, timed.duration))
                sampler.samples.add(sample)
                val seekTime = sampler.seekTime
                if (seekTime == -9223372036854775807L || timed.endTime >= seekTime) {
                    sampler.writeSample(sample)
                }
            }
            else -> (target as FrozenListBuilder).add(value as TimedCues?)
        }
    }

    override fun onResultsLoaded(result: Any?) {
        when (kind) {
            // With kind 22, a non-empty list has one item chosen by ListItems.pick and posted as a
            // DeliveryTask to the delivery handler, and an empty list posts DeliveryTask(2)
            // instead. Other kinds hand the list to FetchDownloadManager to restore its state.
            22 -> {
                val handler = (target as ResultDelivery).handler
                val list = result as List<*>
                if (!list.isEmpty()) {
                    val item = ListItems.pick(list) as ResultItem
                    if (item.status != ResultStatus.NONE) {
                        handler.post(DeliveryTask(item))
                    } else {
                        handler.post(DeliveryTask(item))
                    }
                } else {
                    handler.post(DeliveryTask(2))
                }
            }
            else -> FetchDownloadManager.restoreStateFromList(target as FetchDownloadManager, result as List<*>?)
        }
    }

    override fun createOpenHelper(config: OpenHelperConfig): OpenHelper {
        val context = target as Context
        val name = config.name as String?
        val callback = config.callback as OpenHelperCallback
        // A null or empty name is rejected before any helper is built, so no helper is created
        // without a database name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return PlatformOpenHelper(context, name, callback, true, true)
    }

    /**
     * Wraps the completer and the job in a FutureBridge and registers it, through a
     * CompletionHandlerAdapter, as the job's completion handler. The method itself returns a fixed
     * string, not a result.
     */
    override fun toListenableFuture(completer: FutureCompleter): Any {
        val deferred: BackgroundJob = target as DeferredJob
        val futureBridge = FutureBridge(0, completer, deferred)
        deferred.onCompletion(true, CompletionHandlerAdapter(1, futureBridge))
        return "Deferred.asListenableFuture"
    }

    override fun createTrackGroupArray(rendererIndex: Int, group: TrackGroupInfo, formatSupport: IntArray): FrozenList {
        val params = target as SelectionParams
        val builder = FrozenLists.builder()
        var trackIndex = 0
        // Builds one candidate per track index from 0 to group.length - 1, each with the format
        // support at the same index. formatSupport therefore needs at least group.length entries.
        // For example, a group of length 3 yields candidates for 0, 1 and 2.
        while (trackIndex < group.length) {
            builder.add(TrackCandidate(rendererIndex, group, trackIndex, params, formatSupport[trackIndex]))
            trackIndex++
        }
        return builder.build()
    }

    /**
     * Returns true only when ViewSupport.receiveContent returns null, and false when the
     * permission request throws.
     */
    override fun onCommitContent(content: CommittedContent, flags: Int, opts: Bundle?): Boolean {
        val view = target as InputView
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Flag bit 1 asks for a read permission grant on the content URI.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // The permission is requested only on API 25 and above when flag bit 1 is set. If the
            // request throws, the commit is logged and refused.
            try {
                (content.impl as ContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (content.impl as ContentInfoImpl).unwrap() as Parcelable?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = content.impl as ContentInfoImpl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.contentUri()))
        val builder: ContentBuilder
        // API 31 and above use the platform builder; older versions fill the legacy builder's
        // fields directly. Both paths use the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = PlatformContentBuilder(clip, 2)
        } else {
            val legacy = LegacyContentBuilder(0)
            builder = legacy
            legacy.clip = clip
            legacy.source = 2
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        return ViewSupport.receiveContent(view, builder.build()) == null
    }

    override fun toClampedIndex(timeUs: Long): Long {
        val info = target as SampleStreamInfo
        // The sample rate is multiplied before dividing by 1000000, which keeps precision. The
        // result is clamped to 0..totalSamples-1. For example, a rate of 44100 at 500000 µs gives
        // 22050, which becomes 9999 if totalSamples is 10000. A negative time gives 0.
        return MediaUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    override fun invoke(listener: Any?) {
        // Kinds 0, 1 and 2 forward to PlayerListener callbacks. Any other kind, including 4 from
        // the secondary constructor, treats the listener as PlaybackMetrics.
        when (kind) {
            0 -> {
                val cueGroup = target as CueGroupData
                (listener as PlayerListener).onCueGroup(cueGroup)
            }
            1 -> {
                val core = target as PlayerCore
                (listener as PlayerListener).onPlayerStateChanged(core.snapshot.playerState)
            }
            2 -> {
                val info = target as MediaInfo
                (listener as PlayerListener).onMediaInfoChanged(info)
            }
            else -> {
                val stats = target as DecoderStats
                val metrics = listener as PlaybackMetrics
                // The counts are added with +=, so repeated calls add up across decoders instead
                // of overwriting.
                metrics.droppedFrames += stats.droppedBuffers
                metrics.playedFrames += stats.renderedBuffers
            }
        }
    }

    override fun apply(key: Any?, value: Any?): Any? {
        val map = target as TransformedMap
        val list = value as List<*>?
        val converter = map.converter
        // Pairs the map's converter with this key in a KeyedFunction and applies it through
        // ListTransforms.transform to the list value.
        return ListTransforms.transform(KeyedFunction(12, converter, key), list)
    }

    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        when (kind) {
            // Kind 15 pads the app bar on its left, top and right sides and the pager on its left,
            // right and bottom sides from the same insets, keeping each view's other padding. The
            // fab margins become the fab_margin_bottom dimension plus the bottom and right insets.
            // It returns ViewInsets.CONSUMED instead of the incoming insets.
            15 -> {
                val activity = target as DownloadsManagerActivity
                val bars = insets.impl.getInsets(519)
                val bottom = bars.bottom
                val left = bars.left
                val right = bars.right
                val appBar = activity.binding.appBar
                appBar.setPadding(left, bars.top, right, appBar.paddingBottom)
                val pager = activity.binding.viewPager
                pager.setPadding(left, pager.paddingTop, right, bottom)
                val fab = activity.binding.fab
                val params = fab.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.fab_margin_bottom) + bottom
                params.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.fab_margin_bottom) + right
                fab.layoutParams = params
                return ViewInsets.CONSUMED
            }
            else -> {
                val dispatcher = target as InsetsDispatcher
                val receivers = dispatcher.receivers
                val impl = insets.impl
                // Takes the per-side maximum of the two inset types, once for the visible insets
                // and once ignoring visibility.
                val visible = EdgeInsets.max(impl.getInsets(519), impl.getInsets(64))
                val stable = EdgeInsets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
                // Receivers are updated only when either value differs from the stored pair, so
                // repeated identical insets cause no work. Receivers are visited from last to
                // first.
                if (visible != dispatcher.insets || stable != dispatcher.stableInsets) {
                    dispatcher.insets = visible
                    dispatcher.stableInsets = stable
                    for (index in receivers.size - 1 downTo 0) {
                        val receiver = receivers[index] as InsetsReceiver
                        receiver.insets = visible
                        receiver.stableInsets = stable
                        receiver.applyInsets()
                    }
                }
                // Unlike kind 15, this branch returns the incoming insets unchanged.
                return insets
            }
        }
    }

    /**
     * Forwards the cancel signal to the target operation.
     */
    override fun onCancel() {
        (target as CancellableOperation).cancel()
    }
}
