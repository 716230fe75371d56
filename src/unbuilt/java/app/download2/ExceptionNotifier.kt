package app.download2

import android.content.Context
import bean.YoutuBean
import com.google.android.gms.internal.measurement.z3_2
import continuation.Completion
import coroutine.CoroutineImpl
import result.ResultKt
import unit.UnitValue
import video.mate.downloader.R

/**
 * Shows the error of [exception] to the user.
 * Both values of [mode] behave the same; it is only handed on to new instances.
 */
class ExceptionNotifier(
    val holder: YoutuBean,
    val exception: Exception,
    completion: Completion?,
    val mode: Int
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Completion): Completion =
        when (mode) {
            0 -> ExceptionNotifier(holder, exception, completion, 0)
            else -> ExceptionNotifier(holder, exception, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance and runs it at once; create ignores p1.
        val notifier = create(p1, p2 as Completion) as ExceptionNotifier
        notifier.invokeSuspend(UnitValue.INSTANCE)
        return UnitValue.INSTANCE
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        // A null or non-Context extra makes this cast throw before any error text is shown.
        val context = holder.extra as Context
        // A null localizedMessage yields the text "Error: null".
        z3_2.n(context, "Error: ${exception.localizedMessage}", R.drawable.ic_help)
        return UnitValue.INSTANCE
    }
}
