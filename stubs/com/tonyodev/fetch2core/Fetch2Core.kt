// Stand-in for Fetch2's fetch2core (com.tonyodev.fetch2core), which no registry here serves:
// only the types and members the app calls.
package com.tonyodev.fetch2core

import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

/** String key/value pairs carried by a request and its download. */
open class Extras(val map: Map<String, String>) : Serializable {
    fun getString(key: String, defaultValue: String): String = map[key] ?: defaultValue
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = map[key]?.toBoolean() ?: defaultValue
}

/** A part of a parallel download; this stand-in transfers each file as one part. */
interface DownloadBlock

/** Opens the connection for a transfer, from [offset] on (a Range request when above 0). */
interface Downloader {
    enum class FileDownloaderType { SEQUENTIAL, PARALLEL }

    /**
     * Fetch2's Downloader leaves opening connections to implementations; this stub opens the
     * HttpURLConnection itself, with fixed 20-second timeouts and caller headers.
     */
    fun connect(url: String, headers: Map<String, String>, offset: Long): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 20_000
            readTimeout = 20_000
            headers.forEach { (k, v) -> setRequestProperty(k, v) }
            if (offset > 0) setRequestProperty("Range", "bytes=$offset-")
        }
}

/** Callback for asynchronous results. */
fun interface Func<R> {
    fun call(result: R)
}
