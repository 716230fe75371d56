package video.mate.downloader.videomate.downloads.downloader

import j5.a0_2
import j5.g0_2
import j5.i0_2
import k5.t_2
import mc.g_2
import n5.j
import r5.v_2
import u1.h_2
import vb.j0_2
import app.util.c_2
import w.e_2

/**
 * Follows the merge work by its id and reports progress and the final result under info.parentId.
 */
suspend fun FetchDownloadManager.startWorkManagerMerge(
    workManager: i0_2,
    mergeRequest: a0_2,
    info: PersistentMergeInfo
) {
    val workId = mergeRequest.a
    val workDao = (workManager as t_2).c.B()
    val ids = c_2.t(workId.toString())
    // Observe the state of the merge work by its id
    val builder = e_2.b("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (")
    h_2.d(ids.size, builder)
    val sql = builder.append(")").toString()
    val query = g_2.j(workDao.a, true, arrayOf("WorkTag", "WorkProgress", "workspec"), v_2(sql, ids, workDao))
    val mergeDownloadId = info.parentId

    j0_2.f(j(1, query))
        .collect { workInfo ->
            // Skip null emissions
            if (workInfo == null) return@collect

            when (workInfo.b) {
                g0_2.RUNNING -> {
                    // A missing or non-Int "progress" value becomes -1 and is not shown.
                    val progress = workInfo.e.a["progress"] as? Int ?: -1
                    if (progress >= 0) {
                        updateMergeProgressInUi(mergeDownloadId, DownloadState.Merging, progress)
                    }
                }
                g0_2.SUCCEEDED -> {
                    // Forced to 100 before success handling, since the last RUNNING emission may
                    // have reported less.
                    updateMergeProgressInUi(mergeDownloadId, DownloadState.Merging, 100)
                    handleMergeSuccess(mergeDownloadId, info.finalPath)
                    // The stored merge info is removed only on SUCCEEDED or FAILED, so other
                    // states keep it.
                    mergeStore.remove(mergeDownloadId)
                    return@collect
                }
                g0_2.FAILED -> {
                    // Falls back to a fixed message when the work output has no error string.
                    val errorMsg = workInfo.d.a("error") ?: "Merge failed"
                    handleMergeError(mergeDownloadId, errorMsg)
                    mergeStore.remove(mergeDownloadId)
                    return@collect
                }
                else -> {
                    // Other states need no handling
                }
            }
        }
}
