package tasks

import downloads.CompletedDownloadsFragment
import g4.SuspendTask
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Block launched after the delete confirmation (kind 4): deletes [file], then reloads the Completed list. */
class ResolveConflictCoroutine(
    val file: File,
    val fragment: CompletedDownloadsFragment,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both steps run in order on the IO dispatcher: the delete, then SuspendTask with kind 2.
     * delete's boolean result is not checked, so the second step runs even when the file remains.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            file.delete()
            SuspendTask(fragment, 2).invoke()
        }
    }
}
