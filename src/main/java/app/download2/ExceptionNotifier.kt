/*
 * Runs as a two-argument suspend lambda whose body shows a toast with the exception's localized
 * message and a help icon. invoke builds a fresh instance through create and runs that body at
 * once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.download2

import android.content.Context
import com.google.android.gms.internal.measurement.AppToast
import kotlin.coroutines.Continuation as Completion
import kotlin.coroutines.jvm.internal.SuspendLambda as CoroutineImpl
import video.mate.downloader.R
import zaltelix.ZalteLixHelper as YoutuBean

/**
 * Shows the error of [exception] to the user.
 * Both values of [mode] behave the same; it is only handed on to new instances.
 */
class ExceptionNotifier(
    val holder: YoutuBean,
    val exception: Exception,
    completion: Completion<*>?,
    val mode: Int
) : CoroutineImpl(2, completion as Completion<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored; only holder, exception and the new completion carry over.
     */
    override fun create(value: Any?, completion: Completion<*>): Completion<Unit> =
        when (mode) {
            0 -> ExceptionNotifier(holder, exception, completion, 0)
            else -> ExceptionNotifier(holder, exception, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val notifier = create(p1, p2 as Completion<*>) as ExceptionNotifier
        notifier.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result rethrows here, so no toast appears.
        result.getOrThrow()
        // holder.extra must hold a Context, or this cast throws.
        val context = holder.extra as Context
        // A null message shows as "Error: null".
        AppToast.show(context, "Error: ${exception.localizedMessage}", R.drawable.ic_help)
        return Unit
    }
}
