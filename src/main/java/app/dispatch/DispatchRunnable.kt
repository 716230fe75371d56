/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind and applied to a target
 * object that run() casts to the type that kind expects. Each action runs once on whatever thread
 * executes the runnable. Most kinds make one short call on the target. Kind 15 advances spring
 * animations by a frame and, while any remain, posts the driver's frame runnable for the next
 * frame. Kind 19 recreates an activity, kind 22 syncs app locales with the platform, and kind 20
 * counts down a shared release counter under its lock.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Choreographer
import android.view.Surface
import androidx.media3.ui.PlayerView
import app.browser.BrowserGroup
import app.browser.BrowserSessionHandle
import app.dispatch2.DispatchHost
import app.player.track.TrackController
import common.DeferredTask
import common.DeviceInfo
import common.HandlerPoster
import common.Logs
import compat.ActivityBridge
import compat.ActivityCompatHelper
import compat.LocaleHelper
import containers.IndexedIterator
import host.DNode
import host.PendingAction
import inputs.ComboDialog
import inputs.DropdownIconDelegate
import jobs.CancellableTask
import launch.LaunchTask
import locale.AppLocales
import locale.PlatformLocales
import pages.PageFragment
import platform.ContextUtils
import playback.FrameCounter
import playback.VideoSink
import playback.VsyncSampler
import release.ReleaseCounter
import session.InactivityMonitor
import session.SessionState
import spring.FrameAnimationDriver
import spring.RunnableFrameCallback
import spring.ScaleChangeListener
import spring.SpringMotion
import surface.SurfaceViewHost
import theme.LocaleParser
import theme.LocaleUtil
import theme.ThemeManager
import theme.ThemeManagerImpl
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import video.mate.downloader.activities.WebMainActivity
import video.mate.downloader.videomate.ui.activities.SplashActivity

/**
 * Runnable that performs one of several deferred actions, selected by [kind], on [target].
 */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {

    /**
     * Builds a kind 1 runnable whose target is the given session.
     */
    constructor(session: PlayerSession, kind: Int) : this(1, session)

    /**
     * Builds a kind 2 runnable whose target is the queued message; the session itself is not
     * stored.
     */
    constructor(session: PlayerSession, message: QueuedMessage) : this(2, message)

    /**
     * Branches on kind; a kind with no branch does nothing. Each branch casts target to its own
     * type, so a target of the wrong type throws ClassCastException.
     */
    public override fun run(): Unit {
        when (kind) {
            0 -> {
                val engine = target as PlayerEngine
                val audioSession = engine.audioSession
                val context = engine.context
                val deviceDescription = DeviceInfo.description
                // The audio manager returns -1 when it cannot generate an id; that case is stored
                // as 0.
                val generatedId = ContextUtils.getAudioManager(context).generateAudioSessionId()
                val sessionId: Int = if (generatedId == -1) 0 else generatedId
                audioSession.sessionId = sessionId
                val update = DeferredTask(audioSession, sessionId, 0)
                val poster = audioSession.handler as HandlerPoster
                // Posts the update only while the handler's looper thread is alive, since a
                // message posted to a dead looper thread would never run.
                if (poster.handler.looper.thread.isAlive) {
                    poster.post(update)
                }
            }
            1 -> {
                val analytics = (target as PlayerSession).analytics
                analytics.sendEvent(analytics.currentEventTime(), 1034, EventAction(16))
            }
            2 -> {
                val message = target as QueuedMessage
                try {
                    // The handleMessage call sits in an inner try so markProcessed(true) runs even
                    // when delivery throws. A PlaybackFailure is logged and then rethrown wrapped
                    // in RuntimeException.
                    synchronized(message) {}
                    try {
                        message.recipient.handleMessage(message.messageType, message.payload)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    Logs.error(e, "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.")
                    throw RuntimeException(e)
                }
            }
            4 -> {
                (target as TrackController).refresh()
            }
            5 -> {
                (target as PlayerView).invalidate()
            }
            6 -> {
                val host = target as DispatchHost
                host.sendEvent(host.currentEventTime(), 1028, EventAction(25))
                host.listeners.release()
            }
            8 -> {
                val monitor = target as InactivityMonitor
                // Fires once idleTime reaches 300000 and resets it to 0, so the session is not
                // marked expired again until idle time builds back up.
                if (monitor.idleTime >= 300000L) {
                    (monitor.host.state as SessionState).expired = true
                    monitor.idleTime = 0L
                }
            }
            10 -> {
                (target as ComboDialog).animateIcon(true)
            }
            11 -> {
                val delegate = target as DropdownIconDelegate
                // Reads the popup state once and uses it both to update the icon and as the stored
                // flag, so the two stay in step.
                val popupShowing = delegate.textView.isPopupShowing
                delegate.updateIcon(popupShowing)
                delegate.popupShowing = popupShowing
            }
            13 -> {
                val pending = target as PendingAction
                val runnable = pending.action
                // The action runs once and is then cleared, so a second run does nothing. If the
                // action throws, it stays set.
                if (runnable != null) {
                    runnable.run()
                    pending.action = null
                }
            }
            14 -> {
                DNode.dispatch(target as DNode)
            }
            15 -> {
                // Advance every running spring animation by one frame.
                val driver = (target as FrameAnimationDriver).ownerHolder.driver as FrameAnimationDriver
                // One frame time is shared by every animation in this pass, so all of them step by
                // the same elapsed interval.
                val frameTime = SystemClock.uptimeMillis()
                val animations = driver.animations
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // Finished animations are set to null in the list rather than removed, so indices
                // stay valid during this loop; the list is compacted after the loop.
                while (index < animations.size) {
                    val animation = animations[index] as SpringMotion?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val startTimes = driver.delayedStartTimes
                    val startTime = startTimes.get(animation) as Long?
                    if (startTime != null) {
                        // A delayed animation is skipped until its start time has passed; after
                        // that its entry is dropped and it steps normally.
                        if (startTime >= currentTime) {
                            continue
                        }
                        startTimes.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // A lastFrameTime of 0 marks the first frame after a start. It only records
                    // the time and applies the current value, because there is no earlier frame to
                    // measure from.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.applyValue(animation.currentValue)
                    } else {
                        animation.lastFrameTime = frameTime
                        val durationScale = SpringMotion.getDriver().durationScale
                        // Elapsed time is divided by the duration scale. For example, 16 ms at
                        // scale 0.5 gives a delta of 32. A scale of 0 gives Int.MAX_VALUE, so the
                        // spring jumps straight to its settled state.
                        val deltaTime = if (durationScale == 0.0f) {
                            2147483647L
                        } else {
                            ((frameTime - lastFrameTime) / durationScale).toLong()
                        }
                        val finished: Boolean
                        // An end request snaps to the final position, after first applying any
                        // pending target, and counts as finished at once with zero velocity.
                        if (animation.endRequested) {
                            val pending = animation.pendingPosition
                            if (pending != Float.MAX_VALUE) {
                                animation.spring.finalPosition = pending.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                            }
                            animation.currentValue = animation.spring.finalPosition.toFloat()
                            animation.currentVelocity = 0.0f
                            animation.endRequested = false
                            finished = true
                        } else {
                            // Float.MAX_VALUE means no pending target. When a new target is
                            // pending, the step is split in half: the first half runs toward the
                            // old final position and the second half toward the new one. A delta
                            // of 32 gives two steps of 16.
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                val spring = animation.spring
                                val halfDelta = deltaTime / 2L
                                val midState = spring.update(
                                    animation.currentValue.toDouble(),
                                    animation.currentVelocity.toDouble(),
                                    halfDelta
                                )
                                val adjustedSpring = animation.spring
                                adjustedSpring.finalPosition = animation.pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                                val endState = adjustedSpring.update(
                                    midState.value.toDouble(),
                                    midState.velocity.toDouble(),
                                    halfDelta
                                )
                                animation.currentValue = endState.value
                                animation.currentVelocity = endState.velocity
                            } else {
                                val state = animation.spring.update(
                                    animation.currentValue.toDouble(),
                                    animation.currentVelocity.toDouble(),
                                    deltaTime
                                )
                                animation.currentValue = state.value
                                animation.currentVelocity = state.velocity
                            }
                            // Clamps the value into the range from -Float.MAX_VALUE to
                            // Float.MAX_VALUE.
                            animation.currentValue = Math.max(animation.currentValue, -3.4028235E38f)
                            animation.currentValue = Math.min(animation.currentValue, Float.MAX_VALUE)
                            val clampedValue = animation.currentValue
                            val velocity = animation.currentVelocity
                            val settledSpring = animation.spring
                            // The animation settles only when both the speed and the distance to
                            // the final position are below the spring's thresholds. It then snaps
                            // exactly to the final position with zero velocity.
                            if (!(Math.abs(velocity) < settledSpring.velocityThreshold)
                                || !(Math.abs(clampedValue - settledSpring.finalPosition.toFloat()) < settledSpring.valueThreshold)
                            ) {
                                finished = false
                            } else {
                                animation.currentValue = animation.spring.finalPosition.toFloat()
                                animation.currentVelocity = 0.0f
                                finished = true
                            }
                        }
                        animation.currentValue = Math.min(animation.currentValue, Float.MAX_VALUE)
                        animation.currentValue = Math.max(animation.currentValue, -3.4028235E38f)
                        // The value is applied on every stepped frame, including the one that
                        // finishes the animation.
                        animation.applyValue(animation.currentValue)
                        if (finished) {
                            val endListeners = animation.endListeners
                            // Stops the animation and removes it from the owner's delayed starts.
                            // Its list slot is set to null and listDirty is raised so the
                            // compaction pass runs.
                            animation.running = false
                            val owner = SpringMotion.getDriver()
                            owner.delayedStartTimes.remove(animation)
                            val ownerAnimations = owner.animations
                            val position = ownerAnimations.indexOf(animation)
                            if (position >= 0) {
                                ownerAnimations.set(position, null)
                                owner.listDirty = true
                            }
                            // Resetting lastFrameTime to 0 makes the next start take the
                            // first-frame path. Resetting startValueSet makes that start pick up a
                            // fresh start value.
                            animation.lastFrameTime = 0L
                            animation.startValueSet = false
                            for (i in 0 until endListeners.size) {
                                if (endListeners[i] != null) {
                                    throw ClassCastException()
                                }
                            }
                            // Walks backwards so removeAt does not shift entries that have not
                            // been checked yet.
                            for (i in endListeners.size - 1 downTo 0) {
                                if (endListeners[i] == null) {
                                    endListeners.removeAt(i)
                                }
                            }
                        }
                    }
                }
                // Compaction runs only when some slot was set to null in this pass. Removing from
                // the end keeps the remaining indices correct.
                if (driver.listDirty) {
                    for (i in animations.size - 1 downTo 0) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // On API 33 and later, the duration scale listener is unregistered and its
                    // slot cleared once no animations remain.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val slot = driver.scaleListenerSlot
                        ValueAnimator.unregisterDurationScaleChangeListener(slot.listener as ScaleChangeListener)
                        slot.listener = null
                    }
                    driver.listDirty = false
                }
                // Schedules the next frame only while animations remain, so stepping stops by
                // itself when all have finished.
                if (animations.size > 0) {
                    val choreographerHolder = driver.choreographerHolder
                    val frameRunnable = driver.frameRunnable
                    (choreographerHolder.choreographer as Choreographer).postFrameCallback(RunnableFrameCallback(frameRunnable))
                }
            }
            16 -> {
                val group = target as BrowserGroup
                // The released flag makes this idempotent. The job, if any, is released with the
                // group's event source, and the group is removed from its owner's list only once.
                if (!group.released) {
                    val job = group.job
                    if (job != null) {
                        job.release(group.eventSource)
                    }
                    group.owner.groups.remove(group)
                    group.released = true
                }
            }
            17 -> {
                (target as BrowserSessionHandle).complete(null)
            }
            19 -> {
                val activity = target as Activity
                // A finishing activity is left alone. From API 28 on, recreate() is used directly.
                if (!activity.isFinishing) {
                    val handler = ActivityCompatHelper.mainHandler
                    val relaunchMethod = ActivityCompatHelper.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Before API 28 relaunch through the activity thread; every failure falls back to recreate().
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                            && (ActivityCompatHelper.stopWithReasonMethod != null || ActivityCompatHelper.stopMethod != null)
                        ) {
                            try {
                                // The token and activity thread are read through reflection
                                // fields. If either is null, the code falls through to the plain
                                // recreate() below.
                                val token = ActivityCompatHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityCompatHelper.activityThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityBridge(activity)
                                        // Registers lifecycle callbacks on the application and
                                        // posts a LaunchTask with kind 2 before the relaunch. The
                                        // finally block posts a LaunchTask with kind 3 whether or
                                        // not the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(LaunchTask(2, callbacks, token))
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                relaunchMethod.invoke(
                                                    activityThread, token, null, null, 0, false,
                                                    null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(LaunchTask(3, application, callbacks))
                                        }
                                        // Returns so the fallback recreate() below does not run a
                                        // second time after a relaunch has been attempted.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // handled by the plain recreate() below
                            }
                        }
                        // Reached when the relaunch path's conditions fail, when a field is null,
                        // or when any step throws.
                        activity.recreate()
                    }
                }
            }
            20 -> {
                countDown()
            }
            21 -> {
                // Starts WebMainActivity and finishes the splash activity, so the splash screen is
                // not left on the back stack.
                val activity = target as SplashActivity
                val index = SplashActivity.defaultIndex
                activity.startActivity(Intent(activity, WebMainActivity::class.java))
                activity.finish()
            }
            22 -> {
                val context = target as Context
                val sdk = Build.VERSION.SDK_INT
                // On API 33 and later, the sync runs only while the holder service component is
                // not in state 1, which is the enabled state in PackageManager. Enabling the
                // component at the end means later runs skip this work.
                if (sdk >= 33) {
                    val component = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    if (context.packageManager.getComponentEnabledSetting(component) != 1) {
                        val locales: AppLocales
                        if (sdk >= 33) {
                            // Takes the locale system service from the first delegate whose weak
                            // reference is still live and whose context is non-null. If there is
                            // none, the locales are treated as empty.
                            val iterator = IndexedIterator(ThemeManager.activeDelegates)
                            var localeManager: Any? = null
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as ThemeManager? ?: continue
                                val delegateContext = (delegate as ThemeManagerImpl).context ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            locales = if (localeManager != null) {
                                AppLocales(PlatformLocales(LocaleUtil.getLocales(localeManager)))
                            } else {
                                AppLocales.EMPTY
                            }
                        } else {
                            locales = ThemeManager.requestedLocales ?: AppLocales.EMPTY
                        }
                        // Stored locales are written to the platform only when it reports no app
                        // locales, so a locale already set on the platform is never overwritten.
                        if (locales.impl.localeList.isEmpty()) {
                            val storedLocales = LocaleHelper.readStoredLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                LocaleUtil.setLocales(localeManager, LocaleParser.parse(storedLocales))
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(component, 1, 1)
                    }
                }
                // Set on every run, including below API 33 and when the component was already
                // enabled.
                ThemeManager.localesSynced = true
            }
            23 -> {
                val fragment = target as PageFragment
                val childManager = fragment.childManager
                val savedState: Bundle? = fragment.savedState
                // The saved state is restored into the child manager and then cleared, so it is
                // applied only once.
                childManager.stateStore.restore(savedState)
                fragment.savedState = null
            }
            24 -> {
                // A null target does nothing.
                val task = target as CancellableTask?
                task?.cancel(null)
            }
            25 -> {
                (target as VideoSink).scheduler.trigger()
            }
            26 -> {
                (target as FrameCounter).pendingCount--
            }
            27 -> {
                val sampler = target as VsyncSampler
                sampler.choreographer.postVsyncCallback(sampler)
            }
            28 -> {
                val host = target as SurfaceViewHost
                val surface: Surface? = host.surface
                // Before any release, the video surface is detached from each listener's player,
                // and this happens only when a surface exists. The copy-on-write list is iterated
                // over a snapshot.
                if (surface != null) {
                    for (listener in host.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                val surfaceTexture: SurfaceTexture? = host.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // Nulling both fields after release means a repeated run releases nothing twice.
                host.surfaceTexture = null
                host.surface = null
            }
        }
    }

    /**
     * Decrements the counter under its lock and does nothing once it is released. For example, 1
     * becomes 0 and calls release(), 3 becomes 2 and just returns, and 0 becomes -1 and records an
     * IllegalStateException as pendingError. The inner synchronized block takes the same lock
     * again, which Kotlin monitors allow.
     */
    private fun countDown(): Unit {
        val counter = target as ReleaseCounter
        synchronized(counter.lock) {
            if (!counter.released) {
                counter.pendingCount -= 1L
                val remaining = counter.pendingCount
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    val error = IllegalStateException()
                    synchronized(counter.lock) {
                        counter.pendingError = error
                    }
                    return
                }
                counter.release()
                return
            }
        }
    }
}
