/*
 * Binds each VideoFormat to a cell, highlighting the one whose position matches the shared
 * SelectionState and launching one size lookup per bind in the context's lifecycle scope, so the
 * context must be a LifecycleOwner. Taps go through DispatchingClickListener with that same
 * SelectionState, which selectedFormat reads.
 */
package app.player.track

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.filesize.FileSizeTask
import app.filesize.FormatViewHolder
import app.filesize.VideoFormat
import app.ui.downloads.DispatchingClickListener
import kotlinx.coroutines.launch
import video.mate.downloader.R

/** The formats grid of VideoFormatsDialog: a tap selects a cell; each cell's size comes from FileSizeTask. */
class FormatAdapter(private val context: Context, private val formats: List<VideoFormat>) :
    RecyclerView.Adapter<FormatViewHolder>() {
    private val selection = SelectionState()

    /**
     * getOrNull turns the initial key -1, or any position past the list, into null rather than an
     * exception.
     */
    fun selectedFormat(): VideoFormat? = formats.getOrNull(selection.selectedKey)

    override fun getItemCount() = formats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_format, parent, false))

    override fun onBindViewHolder(holder: FormatViewHolder, position: Int) {
        val format = formats[position]
        holder.highlighted = position == selection.selectedKey
        // Clearing the background on unselected cells matters because recycled holders may still
        // carry an old highlight.
        holder.itemView.background = if (holder.highlighted) context.getDrawable(R.drawable.shape_background) else null
        // Records which holder currently shows the highlight.
        if (holder.highlighted) selection.selected = holder
        // A new listener replaces the old one on each bind, tied to this holder and the shared
        // selection.
        holder.itemView.setOnClickListener(DispatchingClickListener(2, selection, holder))
        // FileSizeTask kinds: 1 labels "audio", 2 the height, 0 the format name.
        val kind = if (format.isAudioOnly) 1 else if (format.height > 0) 2 else 0
        (context as LifecycleOwner).lifecycleScope.launch { FileSizeTask(kind, format, holder).execute() }
    }
}
