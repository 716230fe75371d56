// The scheduled download (ReceiverScheduleDownload's alarm): resumes the app's paused downloads.
package tasks

import android.os.AsyncTask
import com.bumptech.glide.AppStatics
import video.mate.downloader.videomate.downloads.downloader.DownloadState

@Suppress("DEPRECATION")
class BackgroundDownloadTask : AsyncTask<Void, Void, Unit>() {
    /**
     * Runs on AsyncTask's worker thread and reads the download list once, so a download paused
     * after that read is not resumed by this run; each paused entry is resumed by its id.
     */
    override fun doInBackground(vararg params: Void?) {
        val manager = AppStatics.downloadManager()
        manager.downloads.value.filter { it.progress.state is DownloadState.Paused }.forEach { manager.resume(it.downloadId) }
    }
}
