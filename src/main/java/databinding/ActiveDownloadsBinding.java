/*
 * Holds the active downloads screen's root, an empty-state layout and two lists, all fixed at
 * construction.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of active_downloads, bound by the other version's ActiveDownloadsFragment (kind 6). */
public final class ActiveDownloadsBinding {
    public final ConstraintLayout root;
    public final View emptyState;
    /**
     * Both lists and the empty state are stored widened to View, so using them as a RecyclerView
     * or LinearLayout needs a cast.
     */
    public final View downloadingList;
    public final View youtubeDlList;

    public ActiveDownloadsBinding(ConstraintLayout root, LinearLayout emptyState, RecyclerView downloadingList, RecyclerView youtubeDlList, int kind) {
        this.root = root;
        this.emptyState = emptyState;
        this.downloadingList = downloadingList;
        this.youtubeDlList = youtubeDlList;
    }
}
