/*
 * Turns the Fetch download library into one app-wide manager that queues downloads, keeps one UI
 * row per download, and posts a shared progress notification. A request enters through download(),
 * which claims its URL in activeUrlSet and either enqueues one Fetch request or two child requests
 * (video and audio) tied together by a record in mergeStore. Every Fetch callback flows into
 * handleDownloadUpdate, which maps a child to its parent row and publishes it through
 * updateDownloadsList to the downloads flow. When both children of a record finish, a WorkManager
 * job combines them, and its result comes back through handleMergeSuccess or handleMergeError.
 * Instances come only from getInstance, and init must build fetch before it adds the listener,
 * registers the network receiver and restores stored state, because all three use it.
 */
package video.mate.downloader.videomate.downloads.downloader

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.internal.measurement.AppUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.HttpUrlConnectionDownloader
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Extras
import java.io.File
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import video.mate.downloader.R
import video.mate.downloader.videomate.downloads.downloader.onConflictDialogDownloadClicked as downloadUnderFreeName
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity

/**
 * The constructor is private, so getInstance is the only way to build one. Only the application
 * context is kept, so the singleton never holds on to an activity.
 */
class FetchDownloadManager private constructor(
    context: Context,
    private val config: DownloaderConfig,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Assigned in setupFetchListener during init and handed back to fetch in destroy. Reading it
     * before init has run would throw.
     */
    private lateinit var fetchListener: FetchListener
    /**
     * Shared by all downloads. handleSimpleDownload sets it to true and
     * handleSeparateAudioVideoDownload sets it to false, so the most recently started request
     * decides whether processCompletedDownload calls notifyDownloadComplete.
     */
    private var isShowCompleteNotification: Boolean = false

    // Services & Data
    val appContext = context.applicationContext
    /**
     * Holds the merge records. It is read by parent id (get, remove) and by child Fetch id
     * (findByChildId), which lets a job resume after a restart.
     */
    val mergeStore = MergeStateStore(appContext)

    // State
    private val _downloads = MutableStateFlow<List<FetchDownloadItem>>(emptyList())
    /**
     * Only updateDownloadsList and removeDownloadFromList write this, and both do it on Main. Each
     * write replaces the whole list, so collectors always receive a new value.
     */
    val downloads: StateFlow<List<FetchDownloadItem>> = _downloads.asStateFlow()
    /**
     * With the MutableSharedFlow() defaults there is no replay and no buffer. An event emitted
     * while nobody collects is lost, and emit suspends until every current collector has taken it.
     */
    val _uiEvents = MutableSharedFlow<UiEvent>()
    val uiEvents: SharedFlow<UiEvent> = _uiEvents.asSharedFlow()
    /**
     * Holds the latest item per row id, which is the parent id for merges and the Fetch id as a
     * string for simple downloads. It is written at once on the calling thread, before the
     * Main-thread list update runs. That way the Failed check in handleDownloadUpdate,
     * updateMergeProgressInUi and the URL lookup in cancel all see the newest item.
     */
    private val activeDownloadsMap = ConcurrentHashMap<String, FetchDownloadItem>()
    /**
     * Works as a per-URL lock. Both children of a merge carry the video URL as fileUrl, so a
     * failure, cancel or delete on either child releases the parent's lock. Because the set is
     * synchronized, add() returns true to only one caller for a given URL.
     */
    val activeUrlSet = Collections.synchronizedSet(HashSet<String>())

    // Internal
    private val errorHandler = DownloadErrorHandler()

    /**
     * Reacts only to the CONNECTIVITY_ACTION broadcast. The device counts as connected only when
     * the active network reports internet capability, so null capabilities, as when no network is
     * active, count as disconnected.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
                val isConnected = capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) ?: false
                handleNetworkChange(isConnected)
            }
        }
    }

    /**
     * Starts as true, so stored paused or queued downloads are resumed at startup before any
     * connectivity broadcast arrives. Each broadcast then overwrites it.
     */
    private var isNetworkAvailable = true

    /**
     * Assigned exactly once in init. setupFetchListener, registerNetworkReceiver and restoreState
     * all call it, so it must be assigned before them.
     */
    private val fetch: Fetch

    init {
        val currentSdk = Build.VERSION.SDK_INT
        // NotificationChannel needs API 26. The channel is created only up to API 33, and every
        // place that posts a notification here also checks SDK <= TIRAMISU, so nothing is posted
        // on newer releases.
        if (currentSdk in Build.VERSION_CODES.O..Build.VERSION_CODES.TIRAMISU) {
            val channel = NotificationChannel(
                "download_channel",
                "Downloads",
                NotificationManager.IMPORTANCE_LOW
            )
            appContext.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }
        // Fetch keeps a single shared instance. The configuration built below sets its concurrency
        // and retry behaviour.
        fetch = Fetch.Impl.getInstance(createFetchConfig())
        setupFetchListener()
        registerNetworkReceiver()
        restoreState()
    }

    // --- Setup Methods ---

    private fun createFetchConfig() = FetchConfiguration.Builder(appContext).apply {
        // Sets how many downloads Fetch runs at once. A merge takes two of these slots, one for
        // the video child and one for the audio child.
        setDownloadConcurrentLimit(config.maxConcurrentDownloads)
        setAutoRetryMaxAttempts(config.retryCount)
        // Uses Fetch's parallel downloader type, which fetches a file in several segments at the
        // same time.
        setHttpDownloader(HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL))
    }.build()

    /**
     * Every callback except block updates ends in handleDownloadUpdate or a row removal. Only
     * onProgress passes eta and speed; all other updates record them as 0.
     */
    private fun setupFetchListener() {
        fetchListener = object : FetchListener {
            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                handleDownloadUpdate(download)
            }

            override fun onAdded(download: Download) {
                handleDownloadUpdate(download)
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                handleDownloadUpdate(download)
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                handleDownloadUpdate(
                    download,
                    eta = etaInMilliSeconds,
                    speed = downloadedBytesPerSecond
                )
            }

            override fun onPaused(download: Download) {
                handleDownloadUpdate(download)
            }

            // Forces WaitingForNetwork, because mapDownloadStatus has no case that yields that
            // state.
            override fun onWaitingNetwork(download: Download) {
                handleDownloadUpdate(download, state = DownloadState.WaitingForNetwork)
            }

            // The state stays null, so the FAILED status maps to Failed carrying the mapped error.
            // The URL lock is released, which lets the user request the same URL again.
            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                val downloadError = errorHandler.mapFetchError(error, throwable)
                handleDownloadUpdate(download, error = downloadError, state = null)
                cleanupUrlLock(download)
            }

            // The row is updated first, where a merge child may be shown as Merging.
            // processCompletedDownload then updates the merge record.
            override fun onCompleted(download: Download) {
                handleDownloadUpdate(download)
                processCompletedDownload(download)
            }

            override fun onCancelled(download: Download) {
                handleCancelled(download)
                cleanupUrlLock(download)
            }

            override fun onRemoved(download: Download) {
                removeDownloadFromList(download.id.toString())
            }

            // Deletion releases the URL lock as well. The removal callback above does not release
            // it.
            override fun onDeleted(download: Download) {
                removeDownloadFromList(download.id.toString())
                cleanupUrlLock(download)
            }

            // Block-level progress is ignored; rows advance only through onProgress.
            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
            override fun onResumed(download: Download) {
                handleDownloadUpdate(download)
            }
        }
        fetch.addListener(fetchListener)
    }

    /**
     * The receiver stays registered until destroy unregisters it.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        appContext.registerReceiver(networkReceiver, filter)
    }

    /**
     * Fetch answers getDownloads asynchronously. The callback passes the manager itself on to the
     * companion helper.
     */
    private fun restoreState() {
        // 1. Rebuild URL locks and UI items from the downloads Fetch has stored
        fetch.getDownloads { downloads -> restoreStateFromList(this, downloads) }
    }

    // --- Logic Methods ---

    @Synchronized
    private fun processCompletedDownload(download: Download) {
        // Check if this is part of a merge job or a simple download
        val parentId = download.extras.getString("parentDownloadId", "")

        // An empty parentDownloadId marks a simple download. @Synchronized makes the read, copy
        // and save of a merge record run one call at a time, so two children finishing together
        // cannot both read the old record and lose a done flag.
        if (parentId.isEmpty()) {
            // --- SIMPLE DOWNLOAD ---
            if (isShowCompleteNotification)
                notifyDownloadComplete(download)
            // Cleanup lock immediately since we don't need state storage
            cleanupUrlLock(download)
        } else {
            // --- MERGED DOWNLOAD (Video + Audio) ---
            val record = mergeStore.findByChildId(download.id) ?: return

            // Update status
            val updated =
                when (download.id) {
                    // The child id decides which flag and temp path are set. The path is the file
                    // Fetch actually wrote.
                    record.videoId -> record.copy(isVideoDone = true, videoTempPath = download.file)
                    record.audioId -> record.copy(isAudioDone = true, audioTempPath = download.file)
                    else -> record
                }
            mergeStore.save(updated)

            // If both parts are ready, merge them
            if (updated.isVideoDone && updated.isAudioDone) {
                // Example: the video child finishes first, so the record becomes (true, false) and
                // no merge starts. The audio child finishing later makes it (true, true) and
                // starts the merge. The order of the two children does not matter.
                startWorkManagerMerge(updated)
            }
        }
    }

    private fun handleDownloadUpdate(
        download: Download,
        error: DownloadError? = null,
        eta: Long = 0,
        speed: Long = 0,
        state: DownloadState? = null
    ) {
        // A non-empty parentDownloadId extra, which only the two child requests carry, marks a
        // merge child.
        val isMerged = download.extras.getString("parentDownloadId", "").isNotEmpty()

        // 1. Determine ID for UI (Parent ID for merged, Download ID for simple)
        val itemId = if (isMerged) download.extras.getString("parentDownloadId", "") else download.id.toString()

        // 2. For MERGED items only the video child updates the UI, but a failed audio child fails
        // the row, and the video child leaves a Failed row alone until retry queues it again
        val isAudio = download.extras.getBoolean("isAudio", false)
        // While the audio child runs, its updates never touch the row, so the row's progress
        // follows only the video child. An audio failure still gets through and marks the whole
        // row Failed.
        if (isMerged && isAudio && download.status != Status.FAILED) {
            return
        }
        // Example: the audio child fails and the row shows Failed. The video child then keeps
        // reporting progress, but it is skipped here, so the row stays Failed until retry sets it
        // back to Queued.
        if (isMerged && !isAudio && download.status != Status.FAILED && activeDownloadsMap[itemId]?.progress?.state is DownloadState.Failed) {
            return
        }

        // 3. Map State
        val mappedState = (state ?: mapDownloadStatus(download.status, error))
            .let { if (isMerged && it == DownloadState.Completed && mergeStore.get(itemId) != null) DownloadState.Merging else it }

        // 4. Update UI List
        val progress = createDownloadProgress(itemId, download, mappedState, eta, speed)
        // In mappedState, a child whose Fetch status is Completed shows Merging as long as its
        // merge record exists. On success the record is removed first, so later updates read
        // Completed.
        val type = if (isMerged) DownloadType.MERGED else DownloadType.SIMPLE
        // The fileName and thumbnailUrl defaults apply only when the key is missing. The request
        // builders always store thumbnailUrl, using an empty string when the request has none.
        val item = FetchDownloadItem(
            itemId,
            download.extras.getString("fileName", "Unknown"),
            download.extras.getString("thumbnailUrl", "Unknown"),
            download.extras.getString("fileUrl", ""),
            0,
            progress,
            type
        )

        updateDownloadsList(item)
    }

    /**
     * The row is set to Completed at 100% and the URL lock is freed through the row's stored URL.
     * The notification uses id 8888, the same id as the progress notification, so it takes that
     * notification's place.
     */
    fun handleMergeSuccess(downloadId: String, finalPath: String) {
        updateMergeProgressInUi(downloadId, DownloadState.Completed, 100)
        activeDownloadsMap[downloadId]?.let { activeUrlSet.remove(it.url) }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            // Generate a content URI for the merged file
            val file = File(finalPath)
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared with that authority, or getUriForFile throws.
            val fileUri = FileProvider.getUriForFile(
                appContext,
                "${appContext.packageName}.provider",
                file
            )

            // Create Intent to open file
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, "video/*")
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application
                // context. The read grant lets the viewer open the content URI.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Wrap intent in PendingIntent
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                appContext,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Build Notification
            val builder = NotificationCompat.Builder(appContext, "download_channel")
                .setSmallIcon(R.drawable.ic_check)
                .setContentTitle("Merge Complete")
                .setContentText("File saved at $finalPath")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setColorized(true)
                .setColor(Color.BLACK)
                .setAutoCancel(true)

            if (ActivityCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Notify
                NotificationManagerCompat.from(appContext)
                    .notify(8888, builder.build())
            }
        }
    }

    // --- Helper Methods ---

    // Clean lock based on URL
    private fun cleanupUrlLock(download: Download) {
        // Only the fileUrl extra is used. A download without that extra leaves the set untouched.
        val url = download.extras.getString("fileUrl", "")
        if (url.isNotEmpty()) {
            activeUrlSet.remove(url)
        }
    }

    /**
     * The map is written synchronously and the list on Main. Because every list writer runs on
     * Main, the read-modify-write of _downloads never interleaves.
     */
    private fun updateDownloadsList(updatedItem: FetchDownloadItem) {
        activeDownloadsMap[updatedItem.downloadId] = updatedItem
        coroutineScope.launch(Dispatchers.Main) {
            val currentList = _downloads.value.toMutableList()
            val index = currentList.indexOfFirst { it.downloadId == updatedItem.downloadId }
            // wasDownloading is taken from the old row before it is replaced, so it reflects the
            // state the row is leaving.
            val wasDownloading = index != -1 && currentList[index].progress.state == DownloadState.Downloading
            if (index != -1) currentList[index] = updatedItem else currentList.add(updatedItem)
            _downloads.value = currentList
            // This if has no braces, so its body is the whole if/else-if that follows.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU)
                // Only Downloading rows post a notification; a row leaving Downloading clears it
                // once no other row downloads (a merge's own notification comes later).
                if (updatedItem.progress.state == DownloadState.Downloading)
                    showNotification(updatedItem)
                else if (wasDownloading && currentList.none { it.progress.state == DownloadState.Downloading })
                    NotificationManagerCompat.from(appContext).cancel(8888)
        }
    }

    /**
     * The map entry goes at once and the list entry goes on Main. The notification is cancelled
     * even if the removed row was not downloading, as long as no other row downloads.
     */
    private fun removeDownloadFromList(idStr: String) {
        activeDownloadsMap.remove(idStr)
        coroutineScope.launch(Dispatchers.Main) {
            val currentList = _downloads.value.filter { it.downloadId != idStr }
            _downloads.value = currentList
            // Notification 8888 is shared by every download. It is removed once no row
            // downloads.
            if (currentList.none { it.progress.state == DownloadState.Downloading })
                NotificationManagerCompat.from(appContext).cancel(8888)
        }
    }

    /**
     * Does nothing until the row is in the map. Only the percentage and the state change; bytes,
     * speed and eta keep the values already stored.
     */
    fun updateMergeProgressInUi(parentId: String, state: DownloadState, progressPercent: Int) {
        val currentItem = activeDownloadsMap[parentId]
        if (currentItem != null) {
            val newProgress = currentItem.progress.copy(
                percentage = progressPercent,
                state = state
            )
            updateDownloadsList(currentItem.copy(progress = newProgress))
        }
    }

    /**
     * Finds the row id from the record's parent id, then the parentDownloadId extra, then the
     * Fetch id. Example: a simple download with id 42 resolves to "42". Both list updates are
     * launched on Main in order, so the row shows Cancelled briefly and is then removed.
     */
    private fun handleCancelled(download: Download) {
        val record = mergeStore.findByChildId(download.id)
        val parentId = record?.parentId ?: download.extras.getString("parentDownloadId", "").ifEmpty { download.id.toString() }
        handleDownloadUpdate(download, state = DownloadState.Cancelled)

        // If cancelling a merged job, remove the store record so it doesn't restore on reboot
        if (record != null) {
            mergeStore.remove(record.parentId)
        }
        removeDownloadFromList(parentId)
    }

    private fun notifyDownloadComplete(download: Download) {
        // You can add simple notification logic here if needed
    }

    /**
     * The lint suppression covers notify; the runtime permission check comes before it further
     * down.
     */
    @SuppressLint("MissingPermission")
    private fun showNotification(item: FetchDownloadItem) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            val progress = item.progress
            val intent = Intent(appContext, DownloadsManagerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP  // Only one instance of the activity
            }

            // Request code 100 with FLAG_UPDATE_CURRENT means each new call refreshes the same
            // PendingIntent rather than creating another.
            val pendingIntent = PendingIntent.getActivity(
                appContext,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val customRemote = RemoteViews(
                appContext.packageName,
                R.layout.notification_big_content
            )
            customRemote.setTextViewText(R.id.notification_title, item.fileName)
            customRemote.setImageViewResource(R.id.imageView, R.mipmap.ic_launcher)

            when (progress.state) {
                DownloadState.Completed -> {
                    customRemote.setTextViewText(R.id.notification_percent, "Completed")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, 100, false)
                }

                DownloadState.Downloading -> {
                    customRemote.setTextViewText(R.id.notification_percent, "${progress.percentage}%")
                    // Example: 512,000 B/s gives 500.00 KB/s, and 1,572,864 B/s gives 1536 KB,
                    // which switches to 1.50 MB/s. String.format uses the default locale, so the
                    // decimal separator may be a comma.
                    val speedKb = progress.speed / 1024.0
                    val speedText = if (speedKb < 1024) {
                        String.format("%.2f KB/s", speedKb)
                    } else {
                        String.format("%.2f MB/s", speedKb / 1024.0)
                    }
                    customRemote.setTextViewText(R.id.notification_speed, speedText)
                    // toInt keeps the millisecond value exact up to Int.MAX_VALUE, which is about
                    // 24.8 days.
                    customRemote.setTextViewText(
                        R.id.notification_eta,
                        formatEta(progress.eta.toInt())
                    )
                    customRemote.setProgressBar(R.id.notification_progress, 100, progress.percentage, false)
                }

                is DownloadState.Failed -> {
                    customRemote.setTextViewText(R.id.notification_percent, "Failed: ${progress.state.error}")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, 0, true)
                }

                is DownloadState.Merging -> {
                    customRemote.setTextViewText(R.id.notification_percent, "Merging ${progress.percentage}%")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, progress.percentage, false)
                }

                DownloadState.Paused -> {
                    customRemote.setTextViewText(R.id.notification_percent, "Paused at ${progress.percentage}%")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, progress.percentage, true)
                }

                DownloadState.Queued -> {
                    customRemote.setTextViewText(R.id.notification_percent, "Waiting in queue")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, 0, true)
                }

                else -> {
                    // For other states like Cancelled, WaitingForNetwork, Unknown
                    customRemote.setTextViewText(R.id.notification_percent, "")
                    customRemote.setTextViewText(R.id.notification_speed, "")
                    customRemote.setTextViewText(R.id.notification_eta, "")
                    customRemote.setProgressBar(R.id.notification_progress, 100, 0, true)
                }
            }

            // Paused, Failed and Completed each get their own icon; every other state uses the
            // download icon.
            val icon = when {
                progress.state == DownloadState.Paused -> R.drawable.ic_pause
                progress.state is DownloadState.Failed -> R.drawable.ic_error
                progress.state == DownloadState.Completed -> R.drawable.ic_check
                else -> R.drawable.ic_download
            }

            // setOnlyAlertOnce stops repeated progress posts under the same id from alerting
            // again. With autoCancel off, tapping opens the activity but keeps the notification.
            val builder = NotificationCompat.Builder(appContext, "download_channel")
                .setSmallIcon(icon)
                .setCustomContentView(customRemote)
                .setColorized(true)
                .setColor(Color.BLACK)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
            if (ActivityCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Every row shares id 8888, so the row updated most recently decides what the
                // notification shows.
                NotificationManagerCompat.from(appContext)
                    .notify(8888, builder.build())
            }
        }
    }

    /**
     * Only a reconnect does anything to Fetch, by resuming everything. A disconnect only clears
     * the flag and pauses nothing.
     */
    private fun handleNetworkChange(isConnected: Boolean) {
        isNetworkAvailable = isConnected
        if (isConnected) fetch.resumeAll()
    }

    /**
     * Fetch gives the ETA in ms; AppUtils.formatEta makes the text.
     */
    private fun formatEta(eta: Int): String {
        return AppUtils.formatEta(eta)
    }

    /**
     * All steps share one try, so an exception in an earlier step skips the later ones. Clearing
     * instance makes the next getInstance call build a new manager.
     */
    fun destroy() {
        try {
            appContext.unregisterReceiver(networkReceiver)
            fetch.removeListener(fetchListener)
            fetch.close()
            instance = null
        } catch (e: Exception) {
            Log.e("FetchDownloadManager", "Cleanup error", e)
        }
    }

    // --- Public Actions ---

    suspend fun download(request: DownloadRequest): Result<String> = withContext(Dispatchers.IO) {
        // A validation exception is caught below and returned as a failure. contains() is a quick
        // early exit; add() further down is the atomic claim.
        try {
            validateRequest(request)
            if (activeUrlSet.contains(request.url)) {
                return@withContext Result.failure(Exception("This URL is already in the download queue."))
            }
            // An existing destination shows the conflict dialog on Main and returns a failure
            // without claiming the URL.
            if (File(request.destinationPath).exists()) {
                withContext(Dispatchers.Main) {
                    showFileConflictDialog(request)
                }
                Result.failure(Exception("File exists"))
            } else {
                // Example: two calls for the same URL both pass contains(), but only one add()
                // returns true, so the other call fails here.
                if (!activeUrlSet.add(request.url)) {
                    return@withContext Result.failure(Exception("This URL is already in the download queue."))
                }
                if (request.needsAudioDownload) {
                    handleSeparateAudioVideoDownload(request)
                } else {
                    handleSimpleDownload(request)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // --- MERGE LOGIC START ---
    private suspend fun handleSeparateAudioVideoDownload(request: DownloadRequest): Result<String> {
        val downloadId = request.downloadId
        val fileName = request.fileName
        // Replaces characters not allowed in file names with underscores, for example "a/b:c"
        // becomes "a_b_c". The temp files sit next to the final file as "<name>.video" and
        // "<name>.audio".
        val cleanFileName = fileName.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        val baseDir = File(request.destinationPath).parentFile!!
        val baseName = "${baseDir.absolutePath}${File.separator}$cleanFileName"
        val tempVideoPath = "$baseName.video"
        val tempAudioPath = "$baseName.audio"
        isShowCompleteNotification = false
        // Leftover temp files from an earlier attempt are deleted first, so Fetch writes each
        // child from scratch.
        File(tempVideoPath).delete()
        File(tempAudioPath).delete()

        try {
            val videoRequest = createVideoRequest(request, tempVideoPath, downloadId)
            val audioRequest = createAudioRequest(request, tempAudioPath, downloadId)
            // Records parent id, video id, audio id, final path, both done flags (false), then the
            // temp paths. The child ids are read from the built requests before they are enqueued.
            val mergeInfo = PersistentMergeInfo(
                downloadId,
                videoRequest.id,
                audioRequest.id,
                request.destinationPath,
                false,
                false,
                tempVideoPath,
                tempAudioPath
            )

            // Save to persistent store
            mergeStore.save(mergeInfo)

            // Add downloads to Fetch
            fetch.enqueue(videoRequest)
            // The record is saved before the children are enqueued, so a fast completion callback
            // can already find it through findByChildId.
            fetch.enqueue(audioRequest)

            // Creates a Queued row under the parent id, so the list shows the job before any child
            // callback arrives.
            createPlaceholderMergeItem(request, downloadId)

            return Result.success(downloadId)

        } catch (e: Exception) {
            // A failed setup gives up both the lock and the record, so the user can request the
            // URL again.
            activeUrlSet.remove(request.url) // Failed start, release lock
            mergeStore.remove(downloadId)
            Log.e("FetchDownloadManager", "Split download setup failed", e)
            return Result.failure(e)
        }
    }

    /**
     * The video child has no isAudio extra, so getBoolean falls back to false and its updates
     * drive the row.
     */
    private fun createVideoRequest(request: DownloadRequest, tempVideoPath: String, downloadId: String): Request {
        return Request(request.url, tempVideoPath).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
            request.headers.forEach { (key, value) -> addHeader(key, value) }
            extras = Extras(
                mapOf(
                    "parentDownloadId" to downloadId,
                    "isVideo" to "true",
                    "fileName" to request.fileName,
                    "thumbnailUrl" to (request.thumbnailUrl ?: ""),
                    "fileUrl" to request.url
                )
            )
        }
    }

    private fun createAudioRequest(request: DownloadRequest, tempAudioPath: String, downloadId: String): Request {
        // Falls back to the video URL when no separate audio URL is given. The fileUrl extra is
        // still the video URL, so both children share one lock.
        return Request(request.urlAudio ?: request.url, tempAudioPath).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
            request.headers.forEach { (key, value) -> addHeader(key, value) }
            extras = Extras(
                mapOf(
                    "parentDownloadId" to downloadId,
                    "isAudio" to "true",
                    "fileName" to request.fileName,
                    "thumbnailUrl" to (request.thumbnailUrl ?: ""),
                    "fileUrl" to request.url
                )
            )
        }
    }

    /**
     * All byte and speed fields start at zero until the video child's first callback replaces this
     * item.
     */
    private fun createPlaceholderMergeItem(request: DownloadRequest, downloadId: String) {
        val placeholderProgress = DownloadProgress(
            downloadId = downloadId,
            bytesDownloaded = 0,
            totalBytes = 0,
            percentage = 0,
            speed = 0,
            eta = 0,
            state = DownloadState.Queued
        )

        val item = FetchDownloadItem(
            downloadId,
            request.fileName,
            request.thumbnailUrl,
            request.url,
            0,
            placeholderProgress,
            DownloadType.MERGED
        )

        updateDownloadsList(item)
    }

    /**
     * The returned id is the Fetch request id, which is also the row id that Fetch callbacks
     * produce. cancel, pause, resume and retry therefore parse it back to an Int.
     */
    private suspend fun handleSimpleDownload(request: DownloadRequest): Result<String> {
        isShowCompleteNotification = true
        val fetchRequest = createFetchRequest(request)
        return try {
            fetch.enqueue(fetchRequest)
            Result.success(fetchRequest.id.toString())
        } catch (e: Exception) {
            activeUrlSet.remove(request.url)
            Result.failure(e)
        }
    }

    /**
     * The row switches to Merging at 0% straight away. A missing temp path skips the worker and
     * marks the row failed.
     */
    private fun startWorkManagerMerge(info: PersistentMergeInfo) {
        updateMergeProgressInUi(info.parentId, DownloadState.Merging, 0)

        val vidPath = info.videoTempPath
        val audPath = info.audioTempPath

        if (vidPath != null && audPath != null) {
            // Prepare data for the Worker
            val data = workDataOf(
                "videoPath" to vidPath,
                "audioPath" to audPath,
                "finalPath" to info.finalPath,
                "downloadId" to info.parentId
            )
            // cancel and the restore step cancel work by this tag, so each parent id has at most
            // one merge reported here.
            val tag = "merge_${info.parentId}"

            // Enqueue the merge worker
            val workRequest = OneTimeWorkRequestBuilder<MergeWorker>()
                .setInputData(data)
                .addTag(tag)
                .build()
            val workManager = WorkManager.getInstance(appContext)
            // first() collects emissions until its predicate returns true. Its side effects run on
            // each emission, and the predicate is true only when the work is finished. A null
            // WorkInfo returns false and the collector keeps waiting.
            workManager.enqueue(workRequest)

            // Follow the worker to report the merge result, until the work is finished
            coroutineScope.launch(Dispatchers.Main) {
                // Running shows the worker's progress. On failure the record stays in the store.
                workManager.getWorkInfoByIdFlow(workRequest.id).first { workInfo ->
                    when (workInfo?.state) {
                        // Reads the "progress" integer the worker publishes, and uses 0 when it is
                        // absent.
                        WorkInfo.State.RUNNING ->
                            updateMergeProgressInUi(info.parentId, DownloadState.Merging, workInfo.progress.getInt("progress", 0))

                        // The record is removed before the success handling, so a later Completed
                        // update for the video child maps to Completed instead of Merging.
                        WorkInfo.State.SUCCEEDED -> {
                            mergeStore.remove(info.parentId)
                            handleMergeSuccess(info.parentId, info.finalPath)
                        }

                        // The worker's "error" output is used when present. The record stays, so
                        // retry can run the merge again on the kept parts.
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED ->
                            handleMergeError(info.parentId, workInfo.outputData.getString("error") ?: "Merge failed")

                        else -> Unit
                    }
                    workInfo?.state?.isFinished == true
                }
            }
        } else {
            handleMergeError(info.parentId, "Source files missing")
        }
    }

    // --- MERGE LOGIC END ---

    // --- Public Control & Utils ---

    fun cancel(downloadId: String) {
        // Runs on IO. For a merge, cancelling the children also triggers their onCancelled
        // callbacks, which run handleCancelled.
        coroutineScope.launch(Dispatchers.IO) {
            val record = mergeStore.get(downloadId)
            if (record != null) {
                // Cancel both the Video and Audio child downloads
                fetch.cancel(record.videoId)
                fetch.cancel(record.audioId)

                // Stop a merge that may already be queued
                WorkManager.getInstance(appContext).cancelAllWorkByTag("merge_$downloadId")

                // Delete the temp files
                deleteFileSafely(record.videoTempPath)
                deleteFileSafely(record.audioTempPath)

                // Also try to delete the final output if it was somehow created
                deleteFileSafely(record.finalPath)

                // Remove from your local persistence
                mergeStore.remove(downloadId)
            } else {
                // CASE B: It is a SIMPLE download (no record in mergeStore)
                // downloadId is likely the Fetch Request ID directly
                try {
                    // A non-numeric id that has no record cancels nothing in Fetch, but its row
                    // and lock are still removed below.
                    val fetchId = downloadId.toIntOrNull()
                    if (fetchId != null) {
                        fetch.cancel(fetchId)
                    }
                } catch (e: Exception) {
                    Log.e("FetchMgr", "Error cancelling simple download", e)
                }
            }

            // Read the URL before the item leaves the map
            val url = activeDownloadsMap[downloadId]?.url
            // removeDownloadFromList removes the map entry at once, which is why the URL is read
            // first.
            removeDownloadFromList(downloadId)
            url?.let { activeUrlSet.remove(it) }
        }
    }

    /**
     * Null or blank paths are skipped. A failed delete is only logged.
     */
    private fun deleteFileSafely(path: String?) {
        if (path.isNullOrBlank()) return
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            Log.w("FetchMgr", "Failed to delete file: $path")
        }
    }

    /**
     * Runs on the caller's thread, unlike cancel and retry. A merge pauses both children.
     */
    fun pause(downloadId: String) {
        val record = mergeStore.get(downloadId)

        if (record != null) {
            // CASE A: It is a MERGED download
            // If you pause, you must pause BOTH the video and audio streams
            fetch.pause(record.videoId)
            fetch.pause(record.audioId)
        } else {
            // CASE B: It is a SIMPLE download
            try {
                // A non-numeric id throws NumberFormatException, which the catch below absorbs.
                val fetchId = downloadId.toInt()
                fetch.pause(fetchId)
            } catch (e: Exception) {
                // Ignore invalid ID format
            }
        }
    }

    /**
     * Resumes both children for a merge, otherwise the single Fetch id.
     */
    fun resume(downloadId: String) {
        val record = mergeStore.get(downloadId)

        if (record != null) {
            // CASE A: It is a MERGED download
            // Resume BOTH the video and audio streams
            fetch.resume(record.videoId)
            fetch.resume(record.audioId)
        } else {
            // CASE B: It is a SIMPLE download
            try {
                val fetchId = downloadId.toInt()
                fetch.resume(fetchId)
            } catch (e: Exception) {
                // Ignore invalid ID format
            }
        }
    }

    /**
     * Runs on IO. The URL lock is taken again from the row's stored URL, because errors and
     * cancels released it.
     */
    fun retry(downloadId: String) {
        coroutineScope.launch(Dispatchers.IO) {

            // 1. Try to find this ID in the Merge Store (Split Streams)
            val record = mergeStore.get(downloadId)
            val item = activeDownloadsMap[downloadId]
            if (item != null && item.url.isNotEmpty()) {
                activeUrlSet.add(item.url)
            }

            if (record != null) {
                // CASE A: It is a MERGED download
                // Action: Restart the underlying Video and Audio streams
                if (record.isVideoDone && record.isAudioDone) {
                    // Only the merge failed: run it again on the parts kept on disk
                    startWorkManagerMerge(record)
                } else {
                    // Both children are retried even if only one failed. The row keeps its last
                    // percentage and shows Queued until new callbacks arrive.
                    fetch.retry(record.videoId)
                    fetch.retry(record.audioId)

                    updateMergeProgressInUi(
                        downloadId,
                        DownloadState.Queued,
                        item?.progress?.percentage ?: 0
                    )
                }
            } else {
                // CASE B: It might be a SIMPLE download
                try {
                    // Ids that are not numeric and have no merge record are only logged.
                    val fetchId = downloadId.toInt()
                    fetch.retry(fetchId)
                } catch (e: NumberFormatException) {
                    // Log error: ID is not valid for Fetch and not a valid Merge ID
                    Log.e("FetchDownloadManager", "Retry failed: Invalid ID format $downloadId")
                }
            }
        }
    }

    // --- Utils ---

    private fun validateRequest(request: DownloadRequest) {
        // These exceptions reach download's catch and become a failure result. The parent
        // directory is created when missing, and the result of mkdirs is not checked.
        if (request.url.isBlank()) throw IllegalArgumentException("URL cannot be empty")
        if (request.fileName.isBlank()) throw IllegalArgumentException("Filename cannot be empty")
        val destFile = File(request.destinationPath)
        if (destFile.parentFile?.exists() == false)
            destFile.parentFile?.mkdirs()
    }

    // --- Builders ---
    private fun createFetchRequest(request: DownloadRequest): Request {
        // The request's own downloadId is stored only as an extra. The row takes the Fetch request
        // id instead.
        return Request(request.url, request.destinationPath).apply {
            priority = Priority.HIGH
            request.headers.forEach { (key, value) -> addHeader(key, value) }
            extras = Extras(
                mapOf(
                    "thumbnailUrl" to (request.thumbnailUrl ?: ""),
                    "fileName" to request.fileName,
                    "fileUrl" to request.url,
                    "downloadId" to request.downloadId
                )
            )
            networkType = NetworkType.ALL
        }
    }

    /**
     * The percentage comes straight from Fetch's progress value for the download.
     */
    private fun createDownloadProgress(
        id: String,
        download: Download,
        state: DownloadState,
        eta: Long,
        speed: Long
    ): DownloadProgress {
        return DownloadProgress(
            downloadId = id,
            bytesDownloaded = download.downloaded,
            totalBytes = download.total,
            percentage = download.progress,
            speed = speed,
            eta = eta,
            state = state
        )
    }

    /**
     * Any status not listed, such as ADDED, maps to Unknown. A failure without a mapped error
     * becomes UnknownError.
     */
    private fun mapDownloadStatus(status: Status, error: DownloadError?): DownloadState {
        return when (status) {
            Status.QUEUED -> DownloadState.Queued
            Status.DOWNLOADING -> DownloadState.Downloading
            Status.PAUSED -> DownloadState.Paused
            Status.COMPLETED -> DownloadState.Completed
            Status.FAILED -> DownloadState.Failed(error ?: DownloadError.UnknownError)
            Status.CANCELLED -> DownloadState.Cancelled
            else -> DownloadState.Unknown
        }
    }

    /**
     * The row is set to Failed at 0% with the message, and the URL lock is freed through the row's
     * stored URL.
     */
    fun handleMergeError(downloadId: String, msg: String) {
        updateMergeProgressInUi(downloadId, DownloadState.Failed(DownloadError.ProcessingError(msg)), 0)
        activeDownloadsMap[downloadId]?.let { activeUrlSet.remove(it.url) }
    }

    // ---- Dialog actions (ONLY for conflict dialog)
    fun onConflictDialogDownloadClicked(originalRequest: DownloadRequest) {
        // Retries under a free name (the extension's rename-and-retry), on Main for its toast.
        coroutineScope.launch(Dispatchers.Main) { downloadUnderFreeName(originalRequest) }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context. Any exception is only logged.
     */
    fun onConflictDialogOpenClicked(filePath: String) {
        try {
            val videoFile = File(filePath)
            val intent = Intent(
                appContext, MediaPlayerActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("media_path", videoFile.absolutePath)
            appContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e("Manager", "Open error", e)
        }
    }

    fun onConflictDialogDismissed(downloadId: String) {
        // no-op
    }

    companion object {
        /**
         * The suppression covers keeping the manager in a static field; the manager holds only the
         * application context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: FetchDownloadManager? = null

        fun getInstance(
            context: Context,
            config: DownloaderConfig,
            coroutineScope: CoroutineScope
        ): FetchDownloadManager {
            return instance ?: synchronized(this) {
                instance ?: FetchDownloadManager(
                    context,
                    config,
                    coroutineScope
                ).also { instance = it }
            }
        }

        /**
         * The body of restoreState's getDownloads callback: URL locks, resumes and rows from the
         * stored downloads, then the stored merges.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun restoreStateFromList(manager: FetchDownloadManager, downloads: List<*>?) = with(manager) {
            (downloads.orEmpty() as List<Download>).forEach { download ->
                val fileUrl = download.extras.map["fileUrl"] ?: ""
                // Only unfinished statuses take the lock again; completed or failed downloads
                // leave their URL free.
                if ((download.status == Status.DOWNLOADING ||
                            download.status == Status.QUEUED ||
                            download.status == Status.PAUSED) && fileUrl.isNotEmpty()
                ) {
                    activeUrlSet.add(fileUrl)
                }
                // Paused downloads are resumed as well as queued ones, as long as the network flag
                // is true.
                if (download.status in listOf(Status.PAUSED, Status.QUEUED) && isNetworkAvailable) {
                    fetch.resume(download.id)
                }
                // Builds the rows. Audio children are dropped, and a completed video child whose
                // record still exists shows Merging.
                handleDownloadUpdate(download)
            }

            // 2. Stored merge jobs whose parts are both done merge again, once their rows exist
            mergeStore.getAll().filter { it.isVideoDone && it.isAudioDone }.forEach { info ->
                WorkManager.getInstance(appContext).cancelAllWorkByTag("merge_${info.parentId}")
                // Any earlier tagged work is cancelled before a new merge is enqueued. This
                // happens after the loop, when the rows above are already in the map that
                // updateMergeProgressInUi reads.
                startWorkManagerMerge(info)
            }
        }
    }
}
