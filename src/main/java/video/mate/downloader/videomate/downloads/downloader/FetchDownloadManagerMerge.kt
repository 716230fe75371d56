/*
 * Follows one WorkManager merge job until it ends and reflects each state in the UI and in
 * mergeStore, keyed by info.parentId. startWorkManagerMerge suspends while it collects the
 * WorkInfo flow for the request id. Running progress is forwarded, success and failure call their
 * handlers and remove the store entry, and the wait stops at the first finished state. A cancelled
 * job ends the wait without calling either handler or touching mergeStore.
 */
package video.mate.downloader.videomate.downloads.downloader

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

suspend fun FetchDownloadManager.startWorkManagerMerge(
    workManager: WorkManager,
    mergeRequest: WorkRequest,
    info: PersistentMergeInfo
) {
    val workId = mergeRequest.id
    // Observe the state of the merge work by its id
    val query = workManager.getWorkInfoByIdFlow(workId)
    val mergeDownloadId = info.parentId

    query.distinctUntilChanged()
        .first { workInfo ->
            // Skip null emissions
            if (workInfo == null) return@first false

            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    // A missing or non-Int "progress" value becomes -1, so that emission sends no
                    // UI update.
                    val progress = workInfo.progress.keyValueMap["progress"] as? Int ?: -1
                    if (progress >= 0) {
                        updateMergeProgressInUi(mergeDownloadId, DownloadState.Merging, progress)
                    }
                }
                WorkInfo.State.SUCCEEDED -> {
                    updateMergeProgressInUi(mergeDownloadId, DownloadState.Merging, 100)
                    handleMergeSuccess(mergeDownloadId, info.finalPath)
                    mergeStore.remove(mergeDownloadId)
                }
                WorkInfo.State.FAILED -> {
                    // Falls back to "Merge failed" when the worker set no "error" output.
                    val errorMsg = workInfo.outputData.getString("error") ?: "Merge failed"
                    handleMergeError(mergeDownloadId, errorMsg)
                    mergeStore.remove(mergeDownloadId)
                }
                else -> {
                    // Other states need no handling
                }
            }
            // Following ends once the work is finished: succeeded, failed or cancelled
            workInfo.state.isFinished
        }
}
