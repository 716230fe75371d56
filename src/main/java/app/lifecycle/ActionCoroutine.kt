/*
 * When launched as a coroutine block, runs one of several unrelated actions chosen by kind,
 * casting receiver to the type that action needs. The actions are: starting the embedded Python
 * runtime; passing a download request to the download manager's conflict handler; scheduling a
 * delayed main-thread runnable for the splash activity; logging a constraint change; testing a
 * state; and announcing a started download. A receiver whose type does not match its kind fails
 * with ClassCastException at the cast.
 */
package app.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import app.dispatch.DispatchRunnable
import com.bumptech.glide.AppStatics
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.LastUrl
import com.google.android.gms.internal.measurement.AppToast
import kotlinx.coroutines.CoroutineScope
import state.SkippedState
import video.mate.downloader.App
import video.mate.downloader.R
import video.mate.downloader.videomate.downloads.downloader.DownloadRequest
import video.mate.downloader.videomate.ui.activities.SplashActivity
import zaltelix.ZalteLixHelper
import androidx.work.Logger
import work.constraints.ConstraintsLog
import work.model.ConstrainedWork

// kind selects the action to run; receiver is the object that action works on
class ActionCoroutine(private val receiver: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    // The launch block
    override suspend fun invoke(scope: CoroutineScope) { execute() }

    /**
     * Every kind returns Unit except 4, which returns a Boolean that invoke discards.
     */
    suspend fun execute(): Any = when (kind) {
        0 -> {
            val app = receiver as App
            // The check means Python.start runs only when the runtime is not already running.
            if (!Python.isStarted()) Python.start(AndroidPlatform(app.applicationContext))
            Log.d("MyApp", "App start....")
            // A null resources object is taken to mean the process is being replaced, so the
            // process kills itself instead of continuing.
            if (app.resources == null) {
                Log.d("MyApp", "App is replacing... Killing process.")
                Process.killProcess(Process.myPid())
            }
            Unit
        }
        1 -> {
            AppStatics.downloadManager().onConflictDialogDownloadClicked(receiver as DownloadRequest); Unit }
        2 -> { val self = receiver as SplashActivity
            // Posting to the main looper makes the runnable run on the UI thread 500 ms later,
            // whichever thread executes this code.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(21, self), 500L)
            Unit
        }
        3 -> {
            val context = ConstraintsLog.TAG; val work = receiver as ConstrainedWork
            Logger.get().debug(context, "Constraints changed for $work")
            Unit
        }
        // passes every state except SkippedState
        4 -> { !(receiver is SkippedState) }
        else -> {
            val info = receiver as ZalteLixHelper
            AppUtils.logEvent("download_started_success", null)
            // For example, a last URL starting with "youtube.com" shows "Starting video+audio
            // merge". Any other URL, including an empty one, shows "Starting download".
            val pid = if (LastUrl.h().startsWith("yout")) "Starting video+audio merge" else "Starting download"
            // The helper's extra must hold a Context, otherwise this cast throws.
            val ctx = info.extra as Context
            AppToast.show(ctx, pid, R.drawable.baseline_downloading)
            Unit
        }
    }
}
