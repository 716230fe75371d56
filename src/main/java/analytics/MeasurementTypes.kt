// The measurement service parts that LifecycleCallbacks' analytics arm reaches. No measurement
// service runs here: the trackers keep the state the callbacks write, and the tasks carry their
// inputs and report nothing.
package analytics

import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.lifecycle.LifecycleCallbacks
import com.google.android.gms.internal.measurement.TrackedActivity
import component.ServiceComponent
import java.util.concurrent.ConcurrentHashMap

class MeasurementService(hub: MeasurementHub) : ServiceComponent() {
    init { host = hub }
}

/**
 * Builds one of each tracker with this hub as host, so they all share its single logger, scheduler
 * and config.
 */
class MeasurementHub {
    @JvmField val logger = MeasurementLogger()
    @JvmField var referrerTracker: Any? = null
    @JvmField val scheduler = Scheduler()
    @JvmField val config = Config()
    @JvmField val clock = Any()
    @JvmField val screenTracker = ScreenTracker(this)
    @JvmField val sessionTracker = SessionTracker(this)
    @JvmField val engagementTracker = EngagementTracker(this)

    class Config {
        // False by default, so screen tracking stays off until something sets it.
        @JvmField var screenTrackingEnabled = false
        fun isScreenTrackingEnabled() = screenTrackingEnabled
    }

    companion object {
        /**
         * All three helpers just call ensureNotNull: each throws IllegalStateException on null and
         * otherwise returns with no effect.
         */
        @JvmStatic fun ensureInitialized(component: Any?) = ensureNotNull(component)
        @JvmStatic fun ensureComponentInitialized(component: Any?) = ensureNotNull(component)
        @JvmStatic fun ensureReady(component: Any?) = ensureNotNull(component)
        @JvmStatic fun ensureNotNull(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

class MeasurementLogger {
    @JvmField val verbose = Channel(Log.VERBOSE)
    @JvmField val error = Channel(Log.ERROR)

    class Channel(private val priority: Int) {
        // Every channel writes under the one tag Measurement; only the priority differs.
        fun log(message: String) { Log.println(priority, "Measurement", message) }
        // For example logWithValue("count", 5) logs "count: 5"; a null value logs as null.
        fun logWithValue(message: String, value: Any?) = log("$message: $value")
    }
}

class Scheduler {
    /**
     * Runs the task at once on the calling thread, so post returns only after it finishes and its
     * exceptions reach the caller.
     */
    fun post(task: Runnable) = task.run()
}

class ScreenInfo(@JvmField val id: Long, @JvmField val name: String?, @JvmField val referrerName: String?)

class ScreenTracker(hub: MeasurementHub) : ServiceComponent() {
    @JvmField val lock = Any()
    @JvmField var currentActivity: TrackedActivity? = null
    @JvmField val screensById = ConcurrentHashMap<Int, ScreenInfo>()
    @JvmField var resumed = false
    @JvmField var paused = false
    @JvmField var currentScreen: ScreenInfo? = null
    @JvmField var previousScreen: ScreenInfo? = null
    @JvmField var lastScreen: ScreenInfo? = null

    init { host = hub }

    /**
     * getOrPut returns the entry for activity.i or stores one with i as id, u as name and no
     * referrer; under a race the builder may run twice, but only one value stays.
     */
    fun screenFor(activity: TrackedActivity): ScreenInfo =
        screensById.getOrPut(activity.i) { ScreenInfo(activity.i.toLong(), activity.u, null) }

    /**
     * Replaces currentScreen only; previousScreen and lastScreen keep their values.
     */
    fun setCurrentScreen(name: String?, screen: ScreenInfo, manual: Boolean) { currentScreen = screen }

    fun onCreated(activity: TrackedActivity, savedState: Bundle?) {
        // Returns early without the saved screen bundle, so a fresh start leaves the map
        // untouched.
        val saved = savedState?.getBundle("com.google.app_measurement.screen_service") ?: return
        // Overwrites any entry for the activity; absent keys read back as 0 for id and null for
        // both names.
        screensById[activity.i] = ScreenInfo(saved.getLong("id"), saved.getString("name"), saved.getString("referrer_name"))
    }
}

class SessionTracker(hub: MeasurementHub) : ServiceComponent() {
    init { host = hub }
}

class EngagementTracker(hub: MeasurementHub) : ServiceComponent() {
    init { host = hub }
}

/**
 * This and the tasks below only keep their arguments; run is empty, so posting one through
 * Scheduler has no effect.
 */
class ReferrerTask(val callbacks: LifecycleCallbacks, val fresh: Boolean, val uri: Uri, val source: String, val referrer: String?) : Runnable {
    override fun run() {}
}

class ElapsedTimeTask(val tracker: Any, val elapsed: Long) : Runnable {
    override fun run() {}
}

class ScreenPauseTask(val tracker: ScreenTracker, val screen: ScreenInfo, val elapsed: Long) : Runnable {
    override fun run() {}
}

class SessionTimeTask(val tracker: SessionTracker, val elapsed: Long, val kind: Int) : Runnable {
    override fun run() {}
}

class ScreenUpdateTask(val tracker: ScreenTracker, val kind: Int) : Runnable {
    override fun run() {}
}
