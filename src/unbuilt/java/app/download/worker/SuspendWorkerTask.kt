/*
 * Runs one of seven suspend tasks, picked by the kind field, and reads its inputs from the four
 * fields that the chosen constructor fills. Branch 0 runs a block in a transaction context, branch
 * 1 counts observers per table while it collects version changes, and branch 2 runs a job batch
 * under a mutex. Branches 3 to 5 deal with worker foreground info, future cancellation and
 * constraint tracking. Any other kind starts a download and reports the result on the main thread.
 * Each caller must pair kind with the field layout that its branch casts.
 */
package app.download.worker

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import blocks.ScopedBlock
import callbacks.DownloadCallback
import com.google.common.util.concurrent.ListenableFuture
import config.DownloadDefaults
import dbcontext.DatabaseContexts
import jobs.JobBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import notifications.DownloadStartedBlock
import reports.DownloadErrorBlock
import reports.DownloadFailedBlock
import sync.TriggerSyncBlock
import video.mate.downloader.App
import video.mate.downloader.videomate.downloads.downloader.DownloadRequest
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume

/**
 * One of several suspend blocks, chosen by [kind]; the captured values are kept in
 * [first], [second], [third] and [fourth].
 */
class SuspendWorkerTask : suspend (Any?) -> Any? {
  /**
   * Values 0 to 5 pick their own branch, and every other value falls through to the download
   * branch.
   */
  @JvmField val kind: Int
  @JvmField val third: Any?
  @JvmField val fourth: Any?
  @JvmField var second: Any? = null
  @JvmField var first: Any? = null

  /**
   * Fixes kind to 2, leaving first and second null, which is the layout branch 2 reads.
   */
  constructor(mutex: Mutex, jobs: JobBatch) {
    kind = 2
    third = mutex
    fourth = jobs
  }

  /**
   * Leaves first null, so this constructor suits only branches that never read first, such as 0
   * and 1.
   */
  constructor(second: Any?, third: Any?, fourth: Serializable?, kind: Int) {
    this.kind = kind
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(receiver: Any?): Any? {
    // Each branch casts the fields directly, so if kind does not match the constructor arguments
    // the branch fails with a ClassCastException.
    when (kind) {
      0 -> {
        // Runs the block inside a transaction context and hands its result to the waiting continuation.
        val interceptor = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
        val database = second as Database
        // Combines the caller's interceptor with a TransactionElement built from it, then adds an
        // element derived from the database's thread-local, so the block runs on the caller's
        // dispatcher inside the transaction.
        val transactionContext = interceptor + TransactionElement(interceptor)
        val threadLocal = database.transactionThreadLocal
        val context = transactionContext + xb.u_2(transactionContext, threadLocal)
        val continuation = third as Continuation<Any?>
        val block = fourth as suspend CoroutineScope.() -> Any?
        continuation.resume(withContext(context, block))
        return Unit
      }
      1 -> {
        // Registers observers for the table ids, collects the versions and unregisters them on exit.
        val tableIds = third as IntArray
        val source = second as InvalidationSource
        val collector = receiver as FlowCollector<Any?>
        val states = source.tableStates
        val lock = states.lock
        // The counts are shared with other observers, so they are only changed while the lock is
        // held.
        lock.lock()
        val shouldSync: Boolean
        try {
          var added = false
          for (tableId in tableIds) {
            // A post-increment from 0 marks the first observer of a table. For ids [3, 3], the
            // first pass goes 0 to 1 and sets added, and the second goes 1 to 2 and does not.
            if (states.counts[tableId]++ == 0L) {
              states.needsSync = true
              added = true
            }
          }
          shouldSync = added || states.needsSync || states.forceSync
        } finally {
          lock.unlock()
        }
        if (shouldSync) {
          val context = DatabaseContexts.resolve(source.database, false)
          withContext(context, TriggerSyncBlock(source, null, 4))
        }
        try {
          // Collection lasts until the flow ends or the coroutine is cancelled, and the finally
          // block undoes the counts in both cases.
          source.versions.collect(VersionCollector(jb.p_2(), collector, fourth as Array<String>, tableIds))
        } finally {
          val removeLock = source.tableStates.lock
          removeLock.lock()
          try {
            var removed = false
            for (tableId in tableIds) {
              // A post-decrement equal to 1 means the count has just fallen to 0, so this was the
              // table's last observer.
              if (states.counts[tableId]-- == 1L) {
                states.needsSync = true
                removed = true
              }
            }
            // the outcome of the removal check is not used
            if (!removed && !states.needsSync) {
              states.forceSync
            }
          } finally {
            removeLock.unlock()
          }
        }
      }
      2 -> {
        val mutex = third as Mutex
        val jobs = fourth as JobBatch
        // Tasks that share this mutex run their batches one at a time, and the unlock in finally
        // frees the mutex even if the batch fails.
        mutex.lock()
        try {
          coroutineScope(ScopedBlock(jobs, null, 11))
        } finally {
          mutex.unlock()
        }
        return Unit
      }
      3 -> {
        val workerClassName = (second as r5.o_2).c
        val worker = first as ListenableWorker
        val foregroundInfoFuture = worker.foregroundInfoAsync
        // A worker marked important must provide ForegroundInfo, and a null result aborts the
        // branch with the worker class name.
        val foregroundInfo = k5.i0_2.a(foregroundInfoFuture, worker) as ForegroundInfo?
          ?: throw IllegalStateException(
            "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
          )
        j5.x_2.e().a(s5.p_2.a, "Updating notification for $workerClassName")
        val updater = third as s5.q_2
        val context = fourth as Context
        val id = worker.id
        val executor = updater.a.a
        val action = na.d_2(updater, id, foregroundInfo, context, 2)
        val future = vc.l_2.n(j2.d_2(executor, "setForegroundAsync", action, 2))
        return vd.c_2.b(future)
      }
      4 -> {
        // The number is stored before the future is cancelled, and cancel(true) allows a running
        // task to be interrupted.
        val intValue = (u5.g_2.a(first as bc.p_2, second as r5.o_2) as Number).toInt()
        (third as AtomicInteger).set(intValue)
        (fourth as ListenableFuture<*>).cancel(true)
        return Unit
      }
      5 -> {
        return ConstraintTrackingWorker.a(
          first as ConstraintTrackingWorker,
          second as ListenableWorker,
          third as bc.p_2,
          fourth as r5.o_2,
        )
      }
      else -> {
        // Starts the download and reports the outcome to the callback on the main thread.
        val callback = fourth as DownloadCallback
        try {
          // A null url throws here, and the catch below turns it into an error report.
          val url = (first as String?)!!
          val request = DownloadRequest(
            DownloadDefaults.folder,
            second as String?,
            url = url,
            fileName = third as String?,
            isPrivate = false,
            referer = DownloadDefaults.referer,
          )
          val storageDir = App.storageDir
          val manager = com.bumptech.glide.AppStatics.downloadManager()
          val result = manager.download(request)
          // A null exception means the download manager succeeded, so the started callback runs.
          val error = result.exceptionOrNull()
          if (error == null) {
            withContext(Dispatchers.Main, DownloadStartedBlock(callback, null, 5))
          } else {
            withContext(Dispatchers.Main, DownloadFailedBlock(callback, error, null, 1))
          }
        } catch (e: Exception) {
          // The callback is always invoked on Dispatchers.Main, whichever of the three outcomes
          // occurs.
          withContext(Dispatchers.Main, DownloadErrorBlock(callback, e, null, 1))
        }
        return Unit
      }
    }
  }
}
