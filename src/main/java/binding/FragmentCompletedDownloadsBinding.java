/*
 * Inflates the completed-downloads layout, then looks up its list and its empty-state text once,
 * at construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import video.mate.downloader.R;

/** View binding of fragment_completed_downloads. */
public final class FragmentCompletedDownloadsBinding {
    public final View root;
    public final RecyclerView downloadsRecyclerView;
    public final TextView empty;

    private FragmentCompletedDownloadsBinding(View root) {
        this.root = root;
        // Lookups run on whatever inflate returned, which is the parent when attach is true. An id
        // missing from that tree leaves its field null.
        this.downloadsRecyclerView = root.findViewById(R.id.downloadsRecyclerView);
        this.empty = root.findViewById(R.id.empty);
    }

    public static FragmentCompletedDownloadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentCompletedDownloadsBinding(inflater.inflate(R.layout.fragment_completed_downloads, parent, attach));
    }
}
