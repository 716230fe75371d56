/*
 * Lists finished downloads. onViewCreated gets a fragment-scoped view model, attaches an adapter
 * to the RecyclerView, observes the view model's tracker and launches a background task. The
 * companion maps a file name's extension to a MIME type string.
 */
package downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.downloads.CompletedAdapter
import binding.FragmentCompletedDownloadsBinding
import callbacks.TrackerObserver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import g4.SuspendTask
import viewmodels.CompletedViewModel

class CompletedDownloadsFragment : Fragment() {
    lateinit var binding: FragmentCompletedDownloadsBinding
    lateinit var viewModel: CompletedViewModel
    lateinit var adapter: CompletedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompletedDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using the fragment's own store scopes the view model to this fragment, so it outlives
        // configuration changes.
        val viewModelProvider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        viewModel = viewModelProvider[CompletedViewModel::class.java]

        adapter = CompletedAdapter(requireContext(), this)
        binding.downloadsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompletedDownloadsFragment.adapter
            setHasFixedSize(true)
        }

        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // no update reaches a binding whose view is gone.
        viewModel.tracker.observe(viewLifecycleOwner, TrackerObserver(1, this))
        // Unlike the observer, this uses the fragment's lifecycle scope. The task therefore runs
        // on the IO dispatcher until the fragment itself is destroyed, not just its view.
        lifecycleScope.launch(Dispatchers.IO) {
            SuspendTask(this@CompletedDownloadsFragment, 2).invoke()
        }
    }

    companion object {
        @JvmStatic
        fun getMimeType(file: File): String {
            val path=file.name
            return when{
                path.lowercase().endsWith(".mp4")||path.lowercase().endsWith(".mkv")||path.lowercase().endsWith(".webm") -> "video/*"
                path.lowercase().endsWith(".mp3")||path.lowercase().endsWith(".wav")||path.lowercase().endsWith(".m4a") -> "audio/*"
                path.lowercase().endsWith(".jpg")||path.lowercase().endsWith(".png")||path.lowercase().endsWith(".jpeg") -> "image/*"
                path.lowercase().endsWith(".pdf") -> "application/pdf"
                path.lowercase().endsWith(".apk") -> "application/vnd.android.package-archive"
                else -> "*/*"
            }
        }


    }
}
