// Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: a small download
// manager with only the members the app calls. HTTP(S) transfers to the request's file on a pool of
// worker threads; listener callbacks in order on one background thread; downloads stored in the
// app's SharedPreferences ("fetch2_downloads") so getDownloads returns them after a restart, where
// unfinished ones start again from the bytes on disk. cancel deletes the partial file and drops the
// download from the store.
package com.tonyodev.fetch2

import android.content.Context
import android.net.ConnectivityManager
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import org.json.JSONObject

class FetchConfiguration private constructor(
    val context: Context,
    val concurrentLimit: Int,
    val autoRetryMaxAttempts: Int,
    val httpDownloader: Downloader
) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var limit = 1
        private var retries = 0
        private var downloader: Downloader = HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL)

        fun setDownloadConcurrentLimit(limit: Int) = apply { this.limit = limit }
        fun setAutoRetryMaxAttempts(attempts: Int) = apply { retries = attempts }
        fun setHttpDownloader(downloader: Downloader) = apply { this.downloader = downloader }
        fun build() = FetchConfiguration(context, limit.coerceAtLeast(1), retries, downloader)
    }
}

class Fetch private constructor(private val config: FetchConfiguration) {

    object Impl {
        fun getInstance(config: FetchConfiguration) = Fetch(config)
    }

    /** Mutable state of one download; changed only while holding its monitor. */
    private class Record(
        val id: Int, val url: String, val file: String, val extras: Extras,
        val headers: Map<String, String>, val priority: Priority,
        var status: Status, var downloaded: Long, var total: Long
    ) {
        /** Bumped by pause, cancel and a new start, so a running transfer sees it must stop. */
        var generation = 0
        /**
         * Nothing here watches connectivity: a download waiting for the network starts again only
         * through resume or resumeAll, whereas Fetch2 restarts it by itself once a network is
         * back.
         */
        var waitingNetwork = false

        fun snapshot() = Download(id, url, file, status, extras, downloaded, total)
    }

    private val records = LinkedHashMap<Int, Record>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    /**
     * Listener callbacks and the getDownloads Func run on this daemon thread, not on the main
     * thread as in Fetch2, so code in them that touches views has to post to the main thread
     * itself.
     */
    private val events = Executors.newSingleThreadExecutor { Thread(it, "fetch-events").apply { isDaemon = true } }
    private val workers = Executors.newFixedThreadPool(config.concurrentLimit) { Thread(it, "fetch-worker").apply { isDaemon = true } }
    private val store = config.context.getSharedPreferences("fetch2_downloads", Context.MODE_PRIVATE)

    init {
        for (value in store.all.values) {
            val rec = (value as? String)?.let { runCatching { fromJson(JSONObject(it)) }.getOrNull() } ?: continue
            records[rec.id] = rec
            // A transfer cut off by the process end starts again from the bytes on disk.
            if (rec.status == Status.DOWNLOADING || rec.status == Status.QUEUED) {
                rec.downloaded = File(rec.file).length()
                post { start(rec) }
            }
        }
    }

    fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }

    fun close() {
        synchronized(records) { records.values.forEach { synchronized(it) { it.generation++ } } }
        listeners.clear()
        events.shutdown()
        workers.shutdownNow()
    }

    fun getDownloads(func: Func<List<Download>>) = apply {
        post { func.call(synchronized(records) { records.values.map { synchronized(it) { it.snapshot() } } }) }
    }

    fun enqueue(request: Request) = apply {
        post {
            val old = record(request.id)
            if (old != null && synchronized(old) { old.status == Status.QUEUED || old.status == Status.DOWNLOADING }) return@post
            old?.let { synchronized(it) { it.generation++ } }
            val rec = Record(
                request.id, request.url, request.file, request.extras, HashMap(request.headers),
                request.priority, Status.QUEUED, 0, -1
            )
            synchronized(records) { records[rec.id] = rec }
            notify(rec) { l, d -> l.onAdded(d) }
            start(rec)
            notify(rec) { l, d -> l.onQueued(d, false) }
        }
    }

    fun pause(id: Int) = apply { post { stop(id, Status.PAUSED) } }

    fun cancel(id: Int) = apply { post { stop(id, Status.CANCELLED) } }

    fun resume(id: Int) = apply { post { record(id)?.let { resumeRecord(it) } } }

    /** Resumes every paused download and every one waiting for the network. */
    fun resumeAll() = apply {
        post { synchronized(records) { records.values.toList() }.forEach { resumeRecord(it) } }
    }

    /** Starts a failed or cancelled download again. */
    fun retry(id: Int) = apply {
        post {
            val rec = record(id) ?: return@post
            if (synchronized(rec) { rec.status == Status.FAILED || rec.status == Status.CANCELLED }) {
                start(rec)
                notify(rec) { l, d -> l.onQueued(d, false) }
            }
        }
    }

    // --- on the events thread ---

    private fun post(task: () -> Unit) {
        try {
            events.execute(task)
        } catch (_: RejectedExecutionException) {
            // closed
        }
    }

    private fun record(id: Int) = synchronized(records) { records[id] }

    private fun notify(rec: Record, call: (FetchListener, Download) -> Unit) {
        val download = synchronized(rec) { rec.snapshot() }
        listeners.forEach { call(it, download) }
    }

    private fun resumeRecord(rec: Record) {
        if (synchronized(rec) { rec.status == Status.PAUSED || rec.waitingNetwork }) {
            start(rec)
            notify(rec) { l, d -> l.onResumed(d) }
        }
    }

    private fun stop(id: Int, status: Status) {
        val rec = record(id) ?: return
        synchronized(rec) {
            if (rec.status == Status.COMPLETED || rec.status == Status.CANCELLED) return
            if (status == Status.PAUSED && rec.status != Status.QUEUED && rec.status != Status.DOWNLOADING) return
            rec.generation++
            rec.waitingNetwork = false
            rec.status = status
            if (status == Status.CANCELLED) File(rec.file).delete()
        }
        save(rec)
        notify(rec) { l, d -> if (status == Status.PAUSED) l.onPaused(d) else l.onCancelled(d) }
    }

    private fun start(rec: Record) {
        val generation = synchronized(rec) {
            rec.status = Status.QUEUED
            rec.waitingNetwork = false
            ++rec.generation
        }
        save(rec)
        try {
            workers.execute { transfer(rec, generation) }
        } catch (_: RejectedExecutionException) {
            // closed
        }
    }

    private fun save(rec: Record) {
        val json = synchronized(rec) {
            JSONObject().put("id", rec.id).put("url", rec.url).put("file", rec.file)
                .put("status", rec.status.name).put("downloaded", rec.downloaded).put("total", rec.total)
                .put("priority", rec.priority.name)
                .put("extras", JSONObject(rec.extras.map)).put("headers", JSONObject(rec.headers))
        }
        // A cancelled download stays for retry in this run only.
        if (rec.status == Status.CANCELLED) store.edit().remove(rec.id.toString()).apply()
        else store.edit().putString(rec.id.toString(), json.toString()).apply()
    }

    private fun fromJson(o: JSONObject) = Record(
        o.getInt("id"), o.getString("url"), o.getString("file"),
        Extras(o.getJSONObject("extras").toMap()), o.getJSONObject("headers").toMap(),
        Priority.valueOf(o.getString("priority")), Status.valueOf(o.getString("status")),
        o.getLong("downloaded"), o.getLong("total")
    )

    private fun JSONObject.toMap(): Map<String, String> = keys().asSequence().associateWith { getString(it) }

    // --- on a worker thread ---

    private fun transfer(rec: Record, generation: Int) {
        synchronized(rec) {
            if (rec.generation != generation) return
            rec.status = Status.DOWNLOADING
        }
        post {
            save(rec)
            notify(rec) { l, d -> l.onStarted(d, emptyList(), 1) }
        }
        var attempt = 0
        while (true) {
            try {
                if (copy(rec, generation)) {
                    post {
                        save(rec)
                        notify(rec) { l, d -> l.onCompleted(d) }
                    }
                }
                return
            } catch (e: HttpStatusException) {
                fail(rec, generation, if (e.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL, e)
                return
            } catch (e: IOException) {
                if (!isOnline()) {
                    val waiting = synchronized(rec) {
                        (rec.generation == generation).also { if (it) { rec.status = Status.QUEUED; rec.waitingNetwork = true } }
                    }
                    if (waiting) post { save(rec); notify(rec) { l, d -> l.onWaitingNetwork(d) } }
                    return
                }
                if (attempt++ >= config.autoRetryMaxAttempts) {
                    val error = when {
                        e is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                        e.message?.contains("ENOSPC") == true || e.message?.contains("No space") == true -> Error.NO_STORAGE_SPACE
                        else -> Error.UNKNOWN
                    }
                    fail(rec, generation, error, e)
                    return
                }
                Thread.sleep(1000L)
                if (synchronized(rec) { rec.generation != generation }) return
            } catch (e: Exception) {
                fail(rec, generation, Error.UNKNOWN, e)
                return
            }
        }
    }

    private class HttpStatusException(val code: Int) : IOException("HTTP $code")

    /** Copies the response to the file; false when paused, cancelled or replaced meanwhile. */
    private fun copy(rec: Record, generation: Int): Boolean {
        val file = File(rec.file)
        file.parentFile?.mkdirs()
        val offset = synchronized(rec) { if (rec.downloaded > 0 && file.exists()) file.length() else 0L }
        val connection = config.httpDownloader.connect(rec.url, rec.headers, offset)
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw HttpStatusException(code)
            val append = offset > 0 && code == 206
            val length = connection.contentLengthLong
            synchronized(rec) {
                if (rec.generation != generation) return false
                rec.downloaded = if (append) offset else 0L
                rec.total = if (length >= 0) rec.downloaded + length else -1L
            }
            connection.inputStream.use { input ->
                FileOutputStream(file, append).use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var lastTime = System.currentTimeMillis()
                    var lastBytes = rec.downloaded
                    while (true) {
                        val n = input.read(buffer)
                        synchronized(rec) {
                            if (rec.generation != generation) return false
                            if (n < 0) {
                                rec.total = rec.downloaded
                                rec.status = Status.COMPLETED
                                return true
                            }
                            output.write(buffer, 0, n)
                            rec.downloaded += n
                        }
                        val now = System.currentTimeMillis()
                        if (now - lastTime >= 500) {
                            val speed = (rec.downloaded - lastBytes) * 1000 / (now - lastTime)
                            val eta = if (rec.total > 0 && speed > 0) (rec.total - rec.downloaded) * 1000 / speed else -1L
                            lastTime = now
                            lastBytes = rec.downloaded
                            post { notify(rec) { l, d -> l.onProgress(d, eta, speed) } }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
        return false
    }

    private fun fail(rec: Record, generation: Int, error: Error, cause: Throwable) {
        val failed = synchronized(rec) {
            (rec.generation == generation).also { if (it) rec.status = Status.FAILED }
        }
        if (failed) post {
            save(rec)
            notify(rec) { l, d -> l.onError(d, error, cause) }
        }
    }

    private fun isOnline(): Boolean {
        val cm = config.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        return cm.activeNetwork != null
    }
}
