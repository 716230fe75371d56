/*
 * Packs several roles into one class with two untyped fields, target and extra, whose contents
 * depend on which constructor built the instance. Each method casts them back to the type it
 * expects, so a method used on an instance built by another constructor fails its cast. The
 * (Context, LifecycleOwner) path screens a typed link, requires https and a Wi-Fi or cellular
 * network, then fetches formats in a coroutine and opens a selection dialog. Other constructors
 * back a response call adapter, a media controller wrapper with queue and playback queries, and a
 * lazily copied read-only map.
 */
package zaltelix

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import android.widget.Toast
import app.dispatch2.FormatCallback as FormatSelectionListener
import app.filesize.VideoFormat
import app.filesize.VideoFormatsDialog
import app.filesize.fetchAll
import app.ui.downloads.DismissDialogListener
import com.google.common.collect.ImmutableList
import app.wrapper.PlaybackInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import androidx.media.AudioAttributesCompat
import androidx.appcompat.app.AlertDialog
import u1.h_2
import video.mate.downloader.videomate.ui.activities.MainActivity
import z3.i_2
import z3.j0_2
import z3.p0_2
import z3.w_2
import z3.x_2
import z3.y_2
import zc.ExecutorCallbackCall
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern

/**
 * The ResponseCallAdapter methods a() and b() only work on instances built by the (Type, Executor)
 * constructor.
 */
class ZalteLixHelper : zc.ResponseCallAdapter {

    /**
     * The context goes into target for dialogs and toasts, and the lifecycle owner into extra,
     * whose scope later runs the fetch.
     */
    constructor(context: Context, lifecycleOwner: LifecycleOwner) {
        target = context
        extra = lifecycleOwner
    }

    /**
     * Runs three checks in order and returns at the first failure, each with its own message:
     * blocked substring, then https only, then a Wi-Fi or cellular transport. Only after all three
     * pass does it launch the fetch. The raw input is stored in MainActivity.lastUrl before any
     * check, so a rejected link is recorded there too.
     */
    fun fetchUrl(urlInput: String) {
        val context = target as Context
        Log.d("FetchVideoFormats", "Starting fetchUrl with URL: $urlInput")
        MainActivity.lastUrl = urlInput

        // Locale.ROOT keeps the match independent of the device language, so a link typed in upper
        // case still matches an entry.
        val lower = urlInput.lowercase(Locale.ROOT)
        val restricted = listOf(
            "pornhub.com", "xvideos.com", "xhamster.com", "xnxx.com", "redtube.com",
            "tube8.com", "youporn.com", "spankwire.com", "bangbros.com", "brazzers.com",
            "digitalplayground.com", "porn.com", "tnaflix.com", "hclips.com", "erome.com",
            "motherless.com", "youjizz.com", "eporner.com", "nuvid.com"
        )
        // Matching is by substring anywhere in the link, not by parsed host, so an entry that
        // appears in a path or query also blocks it; the first hit shows the dialog and ends the
        // call.
        for (entry in restricted) {
            if (lower.contains(entry)) {
                Log.w("FetchVideoFormats", "URL is restricted: $urlInput")
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("URL Not Allowed")
                alertDialog.setMessage("The URL you entered is not supported in this app due to policy restrictions.\n\nWe apologize for the inconvenience.")
                alertDialog.setPositiveButton("OK", DismissDialogListener(7))
                alertDialog.create().show()
                return
            }
        }

        // Validate only HTTPS URLs
        val isValidUrl = try {
            // URL throws MalformedURLException for input without a known protocol, which the catch
            // below turns into false.
            val parsedUrl = URL(urlInput)
            val urlProtocol = parsedUrl.protocol
            // An http link shows the HTTPS dialog and is then also treated as invalid, so the
            // toast below appears as well.
            if (urlProtocol.equals("https", ignoreCase = true)) {
                true
            } else {
                showHttpsRequired()
                false
            }
        } catch (e: MalformedURLException) {
            Log.e("FetchVideoFormats", "Malformed URL: $urlInput", e)
            false
        } catch (e: Exception) {
            Log.e("FetchVideoFormats", "Error validating URL: $urlInput", e)
            false
        }
        if (!isValidUrl) {
            Log.e("FetchVideoFormats", "Invalid URL: $urlInput")
            Toast.makeText(context, "Please enter a valid URL", Toast.LENGTH_SHORT).show()
            return
        }
        Log.d("FetchVideoFormats", "URL is valid: $urlInput")

        // Check internet connection
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when no network is up, and getNetworkCapabilities may also return
        // null; both end as not connected.
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities =
            if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
        val isConnected = if (networkCapabilities != null) {
            val hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            Log.d("FetchVideoFormats", "Network available: Wifi: $hasWifi, Cellular: $hasMobile")
            // Only Wi-Fi and cellular count, so a network whose only transport is, for example,
            // Ethernet is treated as offline.
            hasWifi || hasMobile
        } else {
            false
        }

        if (!isConnected) {
            Log.e("FetchVideoFormats", "No internet connection.")
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
            return
        }
        Log.d("FetchVideoFormats", "Internet is available. Fetching video formats.")

        // Fetch video formats using coroutine
        Log.d("FetchVideoFormats", "Fetching video formats for URL: $urlInput")
        // The dialog must be shown on the main thread. The owner's scope cancels the fetch when
        // the owner stored in extra is destroyed, so no sheet opens on a gone window.
        (extra as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
            // A failed fetch (a page without a video, say) is reported instead of crashing the app.
            val formats = try {
                fetchAll(urlInput)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine really stops when the owner is
                // destroyed; the generic catch below would otherwise swallow it and show a toast.
                throw e
            } catch (e: Exception) {
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                return@launch
            }
            // Reached only after a successful fetch; an empty list still opens the dialog.
            showFormatChoices(this@ZalteLixHelper, formats)
        }
    }

    /**
     * Reads the context from target, so it works only on an instance built by the (Context,
     * LifecycleOwner) constructor.
     */
    fun showHttpsRequired() {
        val context = target as Context
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("HTTPS Required")
        alertDialog.setMessage("For security reasons, only HTTPS URLs are allowed. Please make sure your URL starts with 'https://'")
        alertDialog.setPositiveButton("OK", DismissDialogListener(8))
        alertDialog.show()
    }


    companion object {
        @JvmStatic
        fun buildFileName(raw: String, fmt: VideoFormat?): String {
            // Each character in the set backslash, slash, colon, star, question mark, quote, angle
            // brackets and pipe becomes an underscore.
            val p = Pattern.compile("[\\\\/:*?\"<>|]")
            val m = p.matcher(raw)
            val sanitised = m.replaceAll("_").toString()
            // Removes counts followed by view, reaction or like words, with optional decimals and
            // a k or m suffix, plus hashtags. For example, "My clip 1.2K views #fun" becomes "My
            // clip  ", which trims to "My clip".
            val pattern =
                Pattern.compile("(\\d+(\\.\\d+)?[kKmM]?\\s*(views?|reactions?|likes?)|#\\w+)")
            val matcher = pattern.matcher(sanitised)
            val cleaned = matcher.replaceAll("")
            // Every occurrence of one fixed separator sequence is removed before the ends are
            // trimmed.
            val finalTitle = cleaned.replace(
                " \u00b7  _ ",
                ""
            )
                .trim().toString()
            // A blank title becomes the current millis with the extension after a dot, for example
            // "1700000000000.mp4", or the millis alone when there is no format.
            return if (finalTitle.isBlank()) System.currentTimeMillis().toString() + (fmt?.let { ".${it.ext}" } ?: "") else finalTitle
        }

        /**
         * Title and thumbnail are read from static members of VideoFormat rather than from the
         * list; the first format only supplies the extension used when the title is blank.
         */
        fun showFormatChoices(helper: ZalteLixHelper, formats: List<VideoFormat>) {
            Log.d("FetchVideoFormats", "Received ${formats.size} video formats.")
            Log.d("FetchVideoFormats", "Loading state: false")

            Log.d("FetchVideoFormats", "Showing format selection bottom sheet.")
            val dialogBuilder = VideoFormatsDialog(helper.target as Context)
            dialogBuilder.bindVideoInfo(
                VideoFormat.thumbnail,
                buildFileName(VideoFormat.title, formats.firstOrNull()),
                formats
            )
            // The listener is built with the helper and the whole list, not only the chosen entry.
            dialogBuilder.selection = FormatSelectionListener(28, helper, formats)
            dialogBuilder.show()
        }

        /**
         * Returns null when the chosen format already carries audio. Otherwise it picks among
         * audio-only entries (video codec "none", audio codec not "none"): a webm video tries
         * opus, then webm, then the first entry, and any other extension tries m4a, then mp3, then
         * the first. With audio-only entries [webm, m4a], an mp4 video gets the m4a URL and a webm
         * video gets the webm URL. The result is null when no audio-only entry exists.
         */
        fun selectAudioUrl(helper: ZalteLixHelper, vid: VideoFormat, formats: List<VideoFormat>): String? {
            if (vid.audioCodec != "none") return null // already merged

            val ext = vid.ext.lowercase()
            val preference = when (ext) {
                "webm" -> "webm"
                "mp4", "mov" -> "mp4"
                else -> "mp4"
            }

            val audioOnly = formats.filter { it.videoCodec == "none" && it.audioCodec != "none" }

            when (preference) {
                "mp4" -> {
                    return audioOnly.firstOrNull { it.ext.lowercase() == "m4a" }?.url
                        ?: audioOnly.firstOrNull { it.ext.lowercase() == "mp3" }?.url
                        ?: audioOnly.firstOrNull()?.url
                }

                "webm" -> {
                    return audioOnly.firstOrNull { it.ext.lowercase() == "opus" }?.url
                        ?: audioOnly.firstOrNull { it.ext.lowercase() == "webm" }?.url
                        ?: audioOnly.firstOrNull()?.url
                }

                else -> {
                    return audioOnly.firstOrNull { it.ext.lowercase() == "m4a" }?.url
                        ?: audioOnly.firstOrNull()?.url
                }
            }
        }
    }

    /**
     * target holds the response type returned by a(), and extra holds the executor, which may be
     * null.
     */
    constructor(responseType: Type?, executor: Executor?) {
        this.target = responseType
        this.extra = executor
    }

    /**
     * ImmutableList.copyOf keeps later changes to a mutable input list out of target; the int
     * array is stored as given.
     */
    constructor(playbackInfoProvider: ImmutableList<Any>, values: IntArray) {
        this.target = ImmutableList.copyOf(playbackInfoProvider)
        this.extra = values
    }

    /**
     * extra gets a synchronized set; target gets x_2 on API 29 and above, otherwise w_2.
     */
    constructor(context: Context, token: j0_2) {
        extra = Collections.synchronizedSet(HashSet<Any>())
        if (Build.VERSION.SDK_INT >= 29) {
            target = x_2(context, token)
            return
        }
        target = w_2(context, token)
    }

    /**
     * The CryptoInfo is paired with a fresh Pattern with zero blocks to encrypt and zero to skip.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        this.target = cryptoInfo
        this.extra = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 2 makes a map holder and leaves extra null, so snapshotMap builds its copy on first
     * use; any other kind stores two empty Rect objects.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> target = HashMap<Any?, Any?>()
            else -> {
                target = Rect()
                extra = Rect()
            }
        }
    }

    /**
     * Holds the lifecycle owner, executor, int array, set, crypto pattern, Rect or cached map
     * snapshot, depending on the constructor.
     */
    var extra: Any? = null
    // The lifecycle owner of the (Context, owner) constructor, as DownloadCoroutine and ActionClickListener read it.
    val owner: Any? get() = extra
    /**
     * Every constructor assigns it once, though the object it points to, such as the map, can
     * still change.
     */
    val target: Any?

    override fun a(): Type {
        return (target as Type)
    }

    override fun b(call: zc.Call): Any {
        // Without an executor the call is returned unchanged; otherwise it is wrapped in
        // ExecutorCallbackCall together with that executor.
        return if (extra == null) call else ExecutorCallbackCall(
            (extra as Executor),
            call
        )
    }

    /**
     * Throws UnsupportedOperationException when bit value 4 of the session flags is clear, before
     * anything is sent. Otherwise the description and index go into a Bundle that is sent as a
     * custom command with no result receiver.
     */
    fun addQueueItemAt(
        description: z3.z_2,
        index: Int
    ) {
        val controller = target as w_2
        if ((controller.a.flags and 4L) == 0L) throw UnsupportedOperationException("This session doesn't support queue management operations")
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            h_2.w(description, MediaDescriptionCompat.CREATOR)
        )
        bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index)
        controller.a.sendCommand(
            "android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT",
            bundle,
            null
        )
    }

    /**
     * Copies the platform playback info field by field and wraps its audio attributes.
     * volumeControlId is read only on API 30 and up and is null below that, and the whole result
     * is null when the controller reports no info.
     */
    fun getPlaybackInfo(): PlaybackInfo? {
        val playbackInfo = (target as w_2).a.playbackInfo
        return if (playbackInfo != null) PlaybackInfo(
            playbackInfo.playbackType,
            AudioAttributesCompat.wrap(playbackInfo.audioAttributes),
            playbackInfo.volumeControl,
            playbackInfo.maxVolume,
            playbackInfo.currentVolume,
            if (Build.VERSION.SDK_INT >= 30) playbackInfo.volumeControlId else null
        ) else null
    }

    fun getPlaybackState(): p0_2? {
        val controller = target as w_2
        // The proxy from controller.e is asked first. If it is missing, or its call throws
        // RemoteException or SecurityException, the controller's own playbackState is passed
        // through p0_2.a, or null is returned when there is none.
        val proxy = controller.e.a()
        if (proxy != null) try {
            return proxy.e()
        } catch (e: RemoteException) {
            Log.w("MediaControllerCompat", "Dead object in getPlaybackState.", e)
        } catch (e: SecurityException) {
            Log.w("MediaControllerCompat", "Dead object in getPlaybackState.", e)
        }
        val playbackState = controller.a.playbackState
        return if (playbackState != null) p0_2.a(playbackState) else null
    }

    /**
     * Synchronized so that concurrent first calls build a single snapshot. The copy is made once
     * and cached in extra, so later writes to the map in target never show in it.
     */
    @Synchronized
    fun snapshotMap(): Map<*, *>? {
        if (extra == null) {
            extra = Collections.unmodifiableMap(HashMap(target as HashMap<*, *>))
        }
        return extra as Map<*, *>?
    }

    /**
     * On API 29 and up the platform controls are wrapped in y_2, and below that in i_2; both are
     * returned as i_2.
     */
    fun getTransportControls(): i_2 {
        val transportControls = (target as w_2).a.transportControls
        return if (Build.VERSION.SDK_INT >= 29) y_2(
            transportControls
        ) else i_2(transportControls)
    }

    /**
     * Uses the same flag check and Bundle key as addQueueItemAt, but sends no index and uses the
     * remove command.
     */
    fun removeQueueItem(
        description: z3.z_2
    ) {
        val controller = target as w_2
        if ((controller.a.flags and 4L) == 0L) throw UnsupportedOperationException("This session doesn't support queue management operations")
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            h_2.w(description, MediaDescriptionCompat.CREATOR)
        )
        controller.a.sendCommand(
            "android.support.v4.media.session.command.REMOVE_QUEUE_ITEM",
            bundle,
            null
        )
    }
}
