package video.mate.downloader.videomate.downloads.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bumptech.glide.AppStatics

import video.mate.downloader.App
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager

class DownloadBroadcastReceiver : BroadcastReceiver() {

    // Built at the first broadcast: a test environment creates manifest receivers before the App
    // has set its folder and instance up.
    val downloadManager: FetchDownloadManager by lazy {
        App.baseDir
        AppStatics.downloadManager()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        // An intent without a "downloadId" string extra is dropped before the action is read.
        val downloadId = intent.getStringExtra("downloadId") ?: return

        // Actions other than these three are ignored.
        when (intent.action) {
            "app.download.action.PAUSE" -> downloadManager.pause(downloadId)
            "app.download.action.RESUME" -> downloadManager.resume(downloadId)
            "app.download.action.CANCEL" -> downloadManager.cancel(downloadId)
        }
    }
}
