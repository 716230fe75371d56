package app.filesize

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The formats of a page (VideoInfoFetcher.fetchBestFormats as a suspend call; callers name it VideoFormat.fetchAll). */
@Suppress("UNCHECKED_CAST")
suspend fun fetchAll(url: String): List<VideoFormat> =
    suspendCoroutineUninterceptedOrReturn<Any?> { VideoInfoFetcher.fetchBestFormats(url, it) } as List<VideoFormat>
