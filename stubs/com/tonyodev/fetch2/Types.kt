// Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: requests, downloads,
// statuses, errors and the listener, with only the members the app calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Extras

enum class Status { QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED }

enum class Error { UNKNOWN, CONNECTION_TIMED_OUT, NO_STORAGE_SPACE, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL }

/** Stored with the download; the queue runs in arrival order. */
enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { ALL, WIFI_ONLY }

/** The id depends on url and file only, so it is known before enqueue and stable. */
class Request(val url: String, val file: String) {
    val id: Int = url.hashCode() * 31 + file.hashCode()
    /**
     * Priority is stored but never orders the queue here, unlike Fetch2, which starts
     * higher-priority downloads first.
     */
    var priority = Priority.NORMAL
    /**
     * networkType is never read, so a WIFI_ONLY request downloads over any network here, unlike
     * Fetch2.
     */
    var networkType = NetworkType.ALL
    var extras = Extras(emptyMap())
    val headers = LinkedHashMap<String, String>()

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }
}

/** A snapshot of one download, as handed to listeners and getDownloads. */
class Download(
    val id: Int,
    val url: String,
    val file: String,
    val status: Status,
    val extras: Extras,
    val downloaded: Long,
    val total: Long
) {
    /** Percent done; 0 while the size is unknown. */
    val progress: Int
        get() = if (status == Status.COMPLETED) 100
        else if (total > 0) (downloaded * 100 / total).toInt().coerceIn(0, 100) else 0
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

/** Plain HttpURLConnection transfers; both types download the file over one connection. */
class HttpUrlConnectionDownloader(val fileDownloaderType: Downloader.FileDownloaderType) : Downloader
