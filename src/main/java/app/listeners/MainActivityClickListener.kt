/*
 * Handles clicks for several main-activity buttons, and the action given at construction picks the
 * behaviour. Codes 0 and 1 open this app's system details settings, code 2 runs the download
 * button flow, and any other value pastes clipboard text into the URL field. The download flow
 * runs in a fixed order: hide the keyboard, update the status views, store the typed URL, log an
 * analytics event with a domain, hand certain sites to the activity, reject blocked domains,
 * require a network, and finally launch DownloadQueue.
 */
package app.listeners

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.internal.measurement.AppUtils
import com.google.android.gms.internal.measurement.LastUrl

import app.ui.downloads.DismissDialogListener

import java.net.URI
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import queue.DownloadQueue

import video.mate.downloader.R
import video.mate.downloader.videomate.ui.activities.MainActivity

class MainActivityClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // A "package" URI holding this app's package name makes the settings screen open
                // this app's page.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            1 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            2 -> {
                // --- Logic for TEXT INPUT & DOWNLOAD button ---

                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus = activity.currentFocus
                // Hiding needs a focused view's window token; with nothing focused the keyboard is
                // left as it is.
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }

                activity.getSharedPreferences("p_prefs", Context.MODE_PRIVATE)

                // The status changes before any check, so it shows even when the URL is rejected
                // further down.
                activity.binding.statusIndicator.setBackgroundColor(Color.parseColor("#f3562d"))

                activity.binding.statusText.setText(R.string.status_paste_download)

                val url = activity.binding.urlInput.text.toString()
                // Stored before validation, so blocked or invalid input is kept too.
                MainActivity.lastUrl = url

                val downloadParams = Bundle().apply {
                    val rawUrl = LastUrl.h()
                    val siteName = if (rawUrl.isBlank()) {
                        "empty"
                    } else {
                        try {
                            val uri = URI(if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) rawUrl else "https://$rawUrl")
                            val host = uri.host
                            if (host == null) "unknown" else host.removePrefix("www.")
                        } catch (e: Exception) {
                            "invalid_format"
                        }
                    }
                    putString("url_domain", siteName)
                }
                AppUtils.logEvent("download_button_clicked", downloadParams)

                // These sites are handed to the activity instead of the regular download flow. X is
                // matched on the host, so a longer domain ending in "x.com" is not taken for it.
                if (LastUrl.h().contains("tiktok") || LastUrl.h().contains("twitter")
                    || LastUrl.h().substringBefore('/').let { it == "x.com" || it.endsWith(".x.com") }) {
                    // Returning here skips the domain and network checks below for these sites.
                    activity.handleSpecialSite(LastUrl.h())
                    return
                }

                // --- Blacklist Check ---
                val blacklistedDomains = listOf(
                    "pornhub.com", "xvideos.com", "xhamster.com", "xnxx.com", "redtube.com", "tube8.com",
                    "youporn.com", "spankwire.com", "bangbros.com", "brazzers.com", "digitalplayground.com",
                    "porn.com", "tnaflix.com", "hclips.com", "erome.com", "motherless.com",
                    "youjizz.com", "eporner.com", "nuvid.com", "pornhat.com", "xnxx.in",
                    "xvideos2.com", "xhamster3.com", "xnxx3.com", "redtube3.com", "tube8x.com",
                    "youpornx.com", "xcafe.com"
                )

                // Root locale keeps lowercasing independent of the device language. A listed
                // domain anywhere in the typed text, path or query included, blocks it.
                val urlLower = url.lowercase(Locale.ROOT)
                var isBlocked = false
                for (domain in blacklistedDomains) {
                    if (urlLower.contains(domain)) {
                        isBlocked = true
                        break
                    }
                }
                if (isBlocked) {
                    AlertDialog.Builder(activity)
                        .setTitle("URL Not Allowed")
                        .setMessage("The URL you entered is not supported in this app due to policy restrictions.\n\nWe apologize for the inconvenience.")
                        .setPositiveButton("OK", DismissDialogListener(2))
                        .create()
                        .show()
                    // Returns before setLoading, so the loading state stays unchanged.
                    return
                }

                // Only input that activity.isHttpsUrl accepts reaches the network check.
                if (activity.isHttpsUrl(url)) {
                    val isNetworkAvailable = AppUtils.isNetworkAvailable(activity)
                    if (!isNetworkAvailable) {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                        return
                    }

                    activity.setLoading(true)
                    // GlobalScope ties the launched work to no lifecycle; loading is switched on
                    // just before the launch.
                    GlobalScope.launch(Dispatchers.Main, block = DownloadQueue(url, activity, null, 3))
                } else {
                    Toast.makeText(activity, "Please enter a valid URL", Toast.LENGTH_SHORT).show()
                }
            }
            else -> { // Paste button
                // Logged before the clipboard is read, so every tap is counted.
                AppUtils.logEvent("paste_button_clicked", null)
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = clipboard.primaryClip

                if (clipData != null && clipData.itemCount > 0) {
                    // Only the first item is read; an item without text yields null and takes the
                    // "does not contain text" branch.
                    val clipText = clipData.getItemAt(0).text?.toString()

                    // Whitespace-only text is not empty, so it is still pasted.
                    if (!clipText.isNullOrEmpty()) {
                        activity.binding.urlInput.setText(clipText)
                    } else {
                        Toast.makeText(activity, "Clipboard does not contain text", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "No text in clipboard", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
