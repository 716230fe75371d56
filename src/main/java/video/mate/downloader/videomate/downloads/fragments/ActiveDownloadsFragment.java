/*
 * An Android fragment that shows active downloads in two lists, with an empty-state view used when
 * both lists are empty. onCreateView inflates the layout and builds the binding from four required
 * child views, and throws if any of them is missing. onViewCreated gives each list its own adapter
 * and a vertical layout manager, then starts two collectors, passing this fragment to each, in the
 * view lifecycle's coroutine scope. The binding and the two item lists are shared state, and
 * updateVisibility reads all three. The binding is cleared in onDestroyView, so updateVisibility
 * may only run while the view exists.
 */
package video.mate.downloader.videomate.downloads.fragments;

import databinding.ActiveDownloadsBinding;

import viewbinding.ViewBindings;

import app.ui.downloads.DownloadListAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activedownloads.DownloadActionItem;
import activedownloads.FetchStateCollector;
import activedownloads.YtDlpStateCollector;

import java.util.List;

import video.mate.downloader.R;

public final class ActiveDownloadsFragment extends Fragment {
    /**
     * This is null before onCreateView and after onDestroyView. Every read goes through
     * checkNotNull, so any use outside that window throws.
     */
    public ActiveDownloadsBinding binding;
    public DownloadListAdapter ytDlpAdapter;
    public DownloadListAdapter fetchAdapter;
    /**
     * Both lists start empty, so updateVisibility can run before anything replaces them and shows
     * the empty state.
     */
    public List ytDlpItems = CollectionsKt.emptyList();
    public List fetchItems = CollectionsKt.emptyList();

    // Shows the empty state only when both lists are empty and hides each list that has no items
    public static final void updateVisibility(ActiveDownloadsFragment fragment) {
        // Worked case: with two yt-dlp items and no fetch items, the empty state is GONE,
        // youtubeDlList is VISIBLE and downloadingList is GONE.
        boolean bothEmpty = fragment.ytDlpItems.isEmpty() && fragment.fetchItems.isEmpty();
        ActiveDownloadsBinding activeDownloadsBinding = fragment.binding;
        Intrinsics.checkNotNull(activeDownloadsBinding);
        ((LinearLayout) activeDownloadsBinding.emptyState).setVisibility(bothEmpty ? View.VISIBLE : View.GONE);
        ActiveDownloadsBinding activeDownloadsBinding2 = fragment.binding;
        Intrinsics.checkNotNull(activeDownloadsBinding2);
        ((RecyclerView) activeDownloadsBinding2.youtubeDlList).setVisibility(fragment.ytDlpItems.isEmpty() ? View.GONE : View.VISIBLE);
        ActiveDownloadsBinding activeDownloadsBinding3 = fragment.binding;
        Intrinsics.checkNotNull(activeDownloadsBinding3);
        ((RecyclerView) activeDownloadsBinding3.downloadingList).setVisibility(fragment.fetchItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.active_downloads, viewGroup, false);
        // id always holds the ID currently being looked up, so the exception below names the first
        // required view that was not found.
        int id = R.id.empty_state;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.empty_state);
        if (linearLayout != null) {
            id = R.id.recyclerview_downloading;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
            if (recyclerView != null) {
                // top_row is only checked for presence. It is not passed to the binding.
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.top_row);
                if (linearLayout2 != null) {
                    id = R.id.youtubeDL;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                    if (recyclerView2 != null) {
                        // The binding is assigned only on this path, after all four lookups
                        // succeed.
                        this.binding = new ActiveDownloadsBinding((ConstraintLayout) inflate, linearLayout, recyclerView, recyclerView2, 6);
                        return inflate;
                    }
                } else {
                    id = R.id.top_row;
                }
            }
        }
        // This is reached when any lookup returns null. For example, if youtubeDL is missing, id
        // is R.id.youtubeDL here.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each adapter takes four DownloadActionItem objects built from distinct integers. The
        // yt-dlp list uses 4 to 7 and the fetch list uses 0 to 3.
        this.ytDlpAdapter = new DownloadListAdapter(new DownloadActionItem(4), new DownloadActionItem(5), new DownloadActionItem(6), new DownloadActionItem(7));
        ActiveDownloadsBinding activeDownloadsBinding = this.binding;
        Intrinsics.checkNotNull(activeDownloadsBinding);
        DownloadListAdapter downloadListAdapter = this.ytDlpAdapter;
        // This check guards against reading the adapter field before it is assigned, and mirrors
        // Kotlin's lateinit check.
        if (downloadListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ytDlpAdapter");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) activeDownloadsBinding.youtubeDlList;
        recyclerView.setAdapter(downloadListAdapter);
        recyclerView.getContext();
        // A LinearLayoutManager built with only a context lays out items vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.fetchAdapter = new DownloadListAdapter(new DownloadActionItem(0), new DownloadActionItem(1), new DownloadActionItem(2), new DownloadActionItem(3));
        ActiveDownloadsBinding activeDownloadsBinding2 = this.binding;
        Intrinsics.checkNotNull(activeDownloadsBinding2);
        DownloadListAdapter downloadListAdapter2 = this.fetchAdapter;
        if (downloadListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fetchAdapter");
            throw null;
        }
        RecyclerView recyclerView2 = (RecyclerView) activeDownloadsBinding2.downloadingList;
        recyclerView2.setAdapter(downloadListAdapter2);
        recyclerView2.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        // The scope is tied to the view lifecycle, so both coroutines are cancelled when the view
        // is destroyed rather than when the fragment is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new YtDlpStateCollector(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchStateCollector(this, null));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This releases the view hierarchy, since the fragment instance can outlive its view, for
        // example on the back stack.
        this.binding = null;
    }
}
