/*
 * Shows in-progress downloads in a list. onCreate fetches the download manager and onCreateView
 * inflates the binding. onViewCreated then wires an adapter with four action callbacks and starts
 * a collection job that reads that manager, so onCreate must have run before the job starts.
 */
package downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.downloads.DownloadListAdapter
import app.wrapper.FragmentActiveDownloadsBinding
import kotlinx.coroutines.launch
import video.mate.downloader.App
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager

class ActiveDownloadsFragment : Fragment() {
    lateinit var binding: FragmentActiveDownloadsBinding
    lateinit var adapter: DownloadListAdapter
    lateinit var downloadManager: FetchDownloadManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val file = App.file
        downloadManager = com.bumptech.glide.AppStatics.downloadManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActiveDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The four callbacks share one type and differ only by the integer 0 to 3. They are passed
        // to the adapter in the order of its constructor parameters.
        val pauseCallback = DownloadItemAction(this, 0)

        val resumeCallback = DownloadItemAction(this, 1)

        val removeCallback = DownloadItemAction(this, 2)

        val restartCallback = DownloadItemAction(this, 3)

        adapter = DownloadListAdapter(
            pauseCallback,
            resumeCallback,
            removeCallback,
            restartCallback
        )

        binding.downloadsRecyclerView.apply {
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ActiveDownloadsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

       // The job is scoped to the view lifecycle, so it is cancelled when the view is destroyed.
       // Mode 1 further limits collection to the STARTED state.
       viewLifecycleOwner.lifecycleScope.launch {
           DownloadsCollectJob(this@ActiveDownloadsFragment, 1).invoke()
       }
    }
}
