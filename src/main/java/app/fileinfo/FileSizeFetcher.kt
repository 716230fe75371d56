/*
 * Fetches the byte size of a remote video on the IO dispatcher, turning any thrown error or
 * non-Long result into a failed Result.
 */
package app.fileinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileSizeFetcher {
    suspend fun fetchFileSize(videoUrl: String): Result<Long> = withContext(Dispatchers.IO) {
        runCatching { (ZalteLixLambda(videoUrl, null, 0).invoke(this, null) as base.Result).getOrThrow() as Long }
    }
}
