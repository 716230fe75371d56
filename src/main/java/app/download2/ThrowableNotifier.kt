/*
 * Runs as a two-argument suspend lambda that logs a "download_failed" event with no parameters,
 * then shows a toast with the throwable's localized message and a help icon. invoke builds a fresh
 * instance through create and runs that body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.download2

import android.content.Context
import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.AppToast
import kotlin.coroutines.Continuation as Completion
import kotlin.coroutines.jvm.internal.SuspendLambda as CoroutineImpl
import video.mate.downloader.R
import zaltelix.ZalteLixHelper as YoutuBean

/**
 * Logs a failed download and shows the error of [throwable] to the user.
 * Both values of [mode] behave the same; it is only handed on to new instances.
 */
class ThrowableNotifier(
    val holder: YoutuBean,
    val throwable: Throwable,
    completion: Completion<*>?,
    val mode: Int
) : CoroutineImpl(2, completion as Completion<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Only holder, throwable and the new completion carry over; value is ignored.
     */
    override fun create(value: Any?, completion: Completion<*>): Completion<Unit> =
        when (mode) {
            0 -> ThrowableNotifier(holder, throwable, completion, 0)
            else -> ThrowableNotifier(holder, throwable, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation, or this cast throws before anything is logged.
        val notifier = create(p1, p2 as Completion<*>) as ThrowableNotifier
        notifier.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        // The event is logged before the Context cast, so it is recorded even if the toast cannot
        // be shown.
        AppUtils.logEvent("download_failed", null)

        val context = holder.extra as Context
        AppToast.show(
            context,
            "Error: ${throwable.localizedMessage}",
            R.drawable.ic_help
        )
        return Unit
    }
}
