/*
 * Inflates the active-downloads layout and looks up its RecyclerView once, at construction.
 */
package app.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import video.mate.downloader.R;

/** View binding of fragment_active_downloads. */
public final class FragmentActiveDownloadsBinding {
    public final View root;
    public final RecyclerView downloadsRecyclerView;

    private FragmentActiveDownloadsBinding(View root) {
        this.root = root;
        // findViewById returns null when the inflated tree lacks this id, leaving the field null.
        this.downloadsRecyclerView = root.findViewById(R.id.downloadsRecyclerView);
    }

    public static FragmentActiveDownloadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns the parent rather than the layout root, so root and
        // the lookup then refer to the parent.
        return new FragmentActiveDownloadsBinding(inflater.inflate(R.layout.fragment_active_downloads, parent, attach));
    }
}
