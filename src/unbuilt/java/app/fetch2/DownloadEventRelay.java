/*
 * Relays download lifecycle callbacks to the one receiver this relay was built for: a task queue,
 * the downloading list fragment, or the downloads service. For a queue, each callback casts the
 * holder and takes the queue's lock. It then prunes garbage-collected weak references from the
 * listener maps while handing each live listener the event. Most callbacks also update or post to
 * the group store and notify the observers registered for the download's id, and seven of the
 * eleven callbacks first post a QueueDrain to the worker handler. For the fragment, callbacks
 * refresh or redraw the adapter row, and a completed download is removed from the list and
 * announced in a message bar.
 */
package app.fetch2;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.DownloadsAdapter;
import app.ui.DownloadViewHolder;
import app.ui.OpenClickListener;
import coordinator.TaskQueue;
import core.DownloadBlock;
import core.DownloadStatus;
import core.HttpResponse;
import download.DownloadError;
import download.DownloadInfo;
import download.DownloadListener;
import download.DownloadObserver;
import download.GroupListener;
import format.TitleUtil;
import ui.browse.DownloadingFragment;
import messages.MessageBar;
import models.FetchDownload;
import app.wrapper.ViewHolderBase;
import selection.SelectionMode;
import store.LockedMap;
import tasks.ErrorDispatch;
import util.Checks;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import video.mate.downloader.R;
import video.mate.downloader.services.DownloadsService;

/**
 * Routes download callbacks to one of three receivers chosen by kind. Every callback switches on
 * kind and casts holder, so a holder whose type does not match its kind fails with
 * ClassCastException on the first event. Codes passed per event: QueueDrain gets 0 resumed, 1
 * progress, 2 started, 3 error, 4 paused, 5 completed and 6 deleted. ListenerDispatch gets 0
 * waiting on network, 1 resumed, 2 added, 3 paused, 4 completed and 5 deleted.
 */
public final class DownloadEventRelay implements DownloadListener {
    // 0: holder is a TaskQueue, 1: a DownloadingFragment, otherwise a DownloadsService
    public final int kind;
    /**
     * Typed as Object so one class serves all kinds; its runtime type must match kind.
     */
    public final Object holder;

    /**
     * Both fields are final, so a relay keeps one receiver for its whole life. Nothing here checks
     * holder against kind or for null. A null holder only fails once a callback dereferences it,
     * and for a kind other than 0 or 1 the callbacks that ignore that kind never touch it at all.
     */
    public DownloadEventRelay(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    private final void notifyAdded(DownloadInfo download) {
    }

    private final void notifyQueued(DownloadInfo download, boolean waitingOnNetwork) {
    }

    private final void notifyStarted(DownloadInfo download, List downloadBlocks, int totalBlocks) {
    }

    private final void notifyProgress(DownloadInfo download, long etaInMilliseconds, long downloadedBytesPerSecond) {
    }

    private final void notifyPaused(DownloadInfo download) {
    }

    private final void notifyResumed(DownloadInfo download) {
    }

    private final void notifyError(DownloadInfo download, DownloadError error, Throwable throwable) {
    }

    private final void notifyBlockUpdated(DownloadInfo download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    private final void notifyWaiting(DownloadInfo download) {
    }

    /**
     * For kind 0 the event goes to registered listeners, the group store and observers. For kind 1
     * the fragment's adapter refreshes the row for this download.
     */
    @Override
    public final void onAdded(DownloadInfo download) {
        // Any kind other than 0 or 1, including a negative value, falls to default, so the service
        // branch catches every unrecognised kind.
        switch (kind) {
            case 0:
                // The check on download runs before the holder cast and before the lock is taken,
                // so it happens outside the queue's serialized section.
                Checks.checkNotNull("download", download);
                // The cast happens outside the lock, so a holder of the wrong type throws before
                // any listener, group listener or observer is touched.
                TaskQueue taskQueue = (TaskQueue) holder;
                // The walks below remove entries through their iterators. Any other code that
                // changes listenerMap, groupListenerMap or observerMap must hold this same lock,
                // or these loops can throw ConcurrentModificationException.
                synchronized (taskQueue.lock) {
                    // listenerMap must be a LinkedHashMap whose values are sets of weak
                    // references. Sets are visited in key insertion order, and the posts below
                    // reach the UI handler in that same order.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    // Each value of listenerMap is one set. The sets are walked one after another,
                    // and every reference in a set is visited exactly once per event.
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            // The referent is read once into a local, so the null test and the
                            // post below see the same object even if the collector clears the
                            // reference in between. The posted ListenerDispatch then holds a
                            // strong reference until it runs.
                            DownloadListener downloadListener = listenerRefs.next().get();
                            // A cleared reference means the listener was garbage collected, so it
                            // is dropped through the iterator, the only removal allowed
                            // mid-iteration. Live listeners are not called here but posted to
                            // uiHandler. They run later on that handler's thread, after the lock
                            // is released.
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 2));
                            }
                        }
                    }

                    // With no group listeners the update is posted to the group store. Otherwise
                    // the store is updated in place, cleared group listener references are pruned
                    // and live group listeners get the event with the group on uiHandler.
                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        // download must be a FetchDownload, or this cast throws; its groupId, not
                        // its id, is handed to the store.
                        FetchDownload fetchDownload = (FetchDownload) download;
                        // Group events are keyed by groupId, so downloads sharing a group feed the
                        // same store entry; the observer lookup further down uses id instead.
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_ADDED;
                        // The store call runs while taskQueue.lock is held, so events relayed by
                        // these callbacks for one queue reach the store one at a time, in the
                        // order the callbacks acquired the lock.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        // updateGroup runs once per event, before any group listener is visited.
                        // Every posted lambda captures its result, so all group listeners of this
                        // event receive the very same group object.
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_ADDED);
                        // Same pruning of cleared weak references as for listenerMap, applied to
                        // the group listener sets.
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                // The group listener is read into a local once for the same reason
                                // as above; the lambda's capture then keeps it reachable until the
                                // post runs on uiHandler.
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onAdded(id, download, group));
                                }
                            }
                        }
                    }

                    // Observers are keyed by download id, not group id. A null list means none are
                    // registered and the step is skipped.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        // Unlike the listener sets, observer lists are only read. A cleared
                        // reference is skipped but left in the list, and this loop removes
                        // nothing.
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_ADDED));
                            }
                        }
                    }
                }
                // Each case ends in return, so no case falls through into the next one.
                return;
            // holder is a DownloadingFragment here; only the adapter row is refreshed.
            case 1:
                Checks.checkNotNull("download", download);
                DownloadingFragment downloadingFragment = (DownloadingFragment) holder;
                // The fragment branch takes no lock and posts nothing. adapter.update runs
                // directly on whatever thread delivered this callback.
                downloadingFragment.adapter.update(download);
                Objects.requireNonNull(downloadingFragment);
                Log.d("DownloadingFragment", "OnAdded");
                return;
            // Of all callbacks, only onAdded and onCompleted reach the service; the rest ignore
            // this kind.
            default:
                ((DownloadsService) holder).refresh();
                return;
        }
    }

    /**
     * Besides the steps shared with onAdded, kind 0 first posts a QueueDrain to the worker
     * handler, and kind 1 removes the finished row and announces completion.
     */
    @Override
    public final void onCompleted(DownloadInfo download) {
        // Same dispatch as onAdded. A kind outside 0 and 1 reaches the service here as well.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                // As in onAdded, the cast precedes the lock, so a mismatched holder fails before
                // the QueueDrain is posted.
                TaskQueue taskQueue = (TaskQueue) holder;
                // The QueueDrain is posted before any listener post, still under the lock. It runs
                // on workerHandler's thread, independently of the UI posts.
                synchronized (taskQueue.lock) {

                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 5));

                    // The listener walk starts only after the QueueDrain post. workerHandler's
                    // queue therefore already holds the drain for this download when the first UI
                    // post is made, though which of the two threads runs first is not settled
                    // here.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 4));
                            }
                        }
                    }

                    // Same group-store branch as onAdded, with DOWNLOAD_COMPLETED.
                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_COMPLETED;
                        // With no group listeners, the completion goes to the store only through
                        // postGroupUpdate, and updateGroup is not called on this path.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_COMPLETED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onCompleted(id, download, group));
                                }
                            }
                        }
                    }

                    // Observers keyed by the download's id are looked up after the group step, so
                    // their posts come after the group listener posts in uiHandler's queue.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_COMPLETED));
                            }
                        }
                    }
                }
                return;
            case 1:
                // A completed download leaves this list: its selection, its view holder entry and
                // its adapter item are all removed.
                DownloadingFragment downloadingFragment = (DownloadingFragment) holder;
                Log.d("DownloadingFragment", "OnCompleted");
                // The adapter's collections are read into locals here, and every change below goes
                // to those same objects.
                DownloadsAdapter downloadAdapter = downloadingFragment.adapter;
                SparseBooleanArray sparseBooleanArray = downloadAdapter.selectedItems;
                // holders is keyed by download id while selectedItems is keyed by adapter
                // position, which is why both id and position are needed below.
                SparseArray<DownloadViewHolder> sparseArray = downloadAdapter.holders;
                FetchDownload fetchDownload = (FetchDownload) download;
                // The row is identified by id, not groupId, since each row shows one download.
                int id = fetchDownload.id;
                // holders maps a download id to its bound view holder. When it returns null, the
                // list is left untouched, but the message below still shows.
                ViewHolderBase viewHolderBase = (DownloadViewHolder) sparseArray.get(id);
                if (viewHolderBase != null) {
                    // The position is read before any removal, because items.remove and
                    // notifyRemoved below both need the row's old index.
                    int position = viewHolderBase.getPosition();
                    // Selection is keyed by adapter position, so the finished row is unselected
                    // before it disappears.
                    if (downloadAdapter.getSelectedPositions().contains(position)) {
                        sparseBooleanArray.delete(position);
                    }
                    // Selections below the row move up one position with the rows. Keys are
                    // ascending, so each moved key lands back at the same index.
                    for (int k = 0; k < sparseBooleanArray.size(); k++) {
                        // Example: positions 1, 4 and 6 are selected and the row at 4 finishes.
                        // The delete leaves keys 1 and 6. At k 0, key 1 is not above 4. At k 1,
                        // key 6 is deleted and key 5 is put, which takes index 1 again. The loop
                        // then ends with keys 1 and 5.
                        int key = sparseBooleanArray.keyAt(k);
                        if (key > position) {
                            boolean selected = sparseBooleanArray.valueAt(k);
                            sparseBooleanArray.delete(key);
                            sparseBooleanArray.put(key - 1, selected);
                        }
                    }

                    // The action mode follows the remaining selection. At 0 it is closed;
                    // otherwise its title shows the count, e.g. 3 remaining rows give "3 "
                    // followed by the selected string.
                    int size = sparseBooleanArray.size();
                    SelectionMode selectionMode = downloadAdapter.selectionMode;
                    // When no action mode is open, neither branch runs and the remaining count is
                    // not shown anywhere.
                    if (size == 0 && selectionMode != null) {
                        selectionMode.finish();
                    } else if (selectionMode != null) {
                        selectionMode.setTitle(size + " " + downloadAdapter.context.getString(R.string.selected));
                        // invalidate is reached through the adapter field, which holds the same
                        // mode tested above.
                        downloadAdapter.selectionMode.invalidate();
                    }

                    // items, holders and the removal notice change together. Notifying a removal
                    // without removing the item would leave the adapter's count out of step with
                    // its list.
                    downloadAdapter.items.remove(position);
                    // The holder entry is dropped by id. A later progress tick for this download
                    // then finds no holder and redraws nothing.
                    sparseArray.remove(fetchDownload.id);
                    downloadAdapter.notifyRemoved(position);
                    downloadAdapter.refresh();
                }

                // The layout is read even when the fragment is detached, but it is used only
                // inside the isAdded branch.
                CoordinatorLayout coordinatorLayout = downloadingFragment.coordinatorLayout;
                // getString needs the fragment attached, and it throws IllegalStateException
                // otherwise, so the message is only built while isAdded() holds.
                if (downloadingFragment.isAdded()) {
                    // e.g. a download titled Clip gives the completed string, a space, then "Clip"
                    // in quotes.
                    String stringBuilder = downloadingFragment.getString(R.string.download_completed) + " \"" + TitleUtil.getTitle(download) + "\"";
                    MessageBar messageBar = MessageBar.make(coordinatorLayout, stringBuilder, downloadingFragment.searchDelayMillis);
                    // The Open action passes the finished download to OpenClickListener with first
                    // argument 1.
                    OpenClickListener openClickListener = new OpenClickListener(1, downloadingFragment, download);
                    messageBar.setAction("Open", openClickListener);
                    messageBar.show();
                }
                return;
            // As in onAdded, the service is refreshed for this kind.
            default:
                ((DownloadsService) holder).refresh();
                return;
        }
    }

    /**
     * kind 0 follows the onCompleted steps with DOWNLOAD_DELETED. kind 1 only refreshes the row
     * through the adapter.
     */
    @Override
    public final void onDeleted(DownloadInfo download) {
        // Same dispatch as the other callbacks, except that default ignores deletion.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                // A deleted download still gets a QueueDrain, posted first under the lock, so the
                // worker handler's message is queued before any UI listener post.
                synchronized (taskQueue.lock) {

                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 6));


                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 5));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_DELETED;
                        // A deleted download still updates its group entry, keyed by the groupId
                        // the download object carries.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_DELETED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onDeleted(id, download, group));
                                }
                            }
                        }
                    }

                    // Observers registered for this id are not removed on deletion. They receive
                    // DOWNLOAD_DELETED and stay in observerMap.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_DELETED));
                            }
                        }
                    }
                }
                return;
            case 1:
                // requireNonNull throws NullPointerException for a null holder before the log
                // line. A holder of another type fails at the cast first.
                Objects.requireNonNull((DownloadingFragment) holder);
                Log.d("DownloadingFragment", "onDeleted");
                ((DownloadingFragment) holder).adapter.update(download);
                return;
            // Deletion is not relayed to the service.
            default:
                return;
        }
    }

    /**
     * Unlike every other callback, kind 0 here calls listeners directly instead of posting them to
     * the UI handler.
     */
    @Override
    public final void onDownloadBlockUpdated(DownloadInfo download, DownloadBlock downloadBlock, int blockIndex) {
        // Same dispatch. Here kind 1 only checks the arguments, and default does nothing.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                // Both checks run before the holder cast, and the kind 1 branch repeats them with
                // no further work.
                Checks.checkNotNull("downloadBlock", downloadBlock);
                TaskQueue taskQueue = (TaskQueue) holder;
                synchronized (taskQueue.lock) {
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            // Live listeners run synchronously on the calling thread while
                            // taskQueue.lock is held. A listener that blocks therefore delays
                            // every other event this relay handles for the same queue.
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                // A listener that throws ends the walk. The exception leaves the
                                // synchronized block, which releases the lock, and the remaining
                                // listeners and every group listener miss this block update.
                                downloadListener.onDownloadBlockUpdated(download, downloadBlock, blockIndex);
                            }
                        }
                    }

                    // With no group listeners, block updates send nothing to the group store,
                    // unlike the other events, which post a group update in that case.
                    if (!((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_BLOCK_UPDATED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((GroupListener) groupListener).onDownloadBlockUpdated(id, download, downloadBlock, blockIndex, group);
                                }
                            }
                        }
                    }
                }
                // Observers are not told about block updates; the method returns as soon as the
                // group step ends.
                return;
            // Block updates only check their arguments here; the row is not changed.
            case 1:
                Checks.checkNotNull("download", download);
                Checks.checkNotNull("downloadBlock", downloadBlock);
                return;
            default:
                return;
        }
    }

    /**
     * error and throwable are forwarded to listeners as given; throwable is not checked for null.
     */
    @Override
    public final void onError(DownloadInfo download, DownloadError error, Throwable throwable) {
        // Same dispatch. The fragment branch logs and refreshes, and default ignores errors.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                Checks.checkNotNull("error", error);
                TaskQueue taskQueue = (TaskQueue) holder;
                // The worker handler receives its QueueDrain before listeners are sent an
                // ErrorDispatch with code 1.
                synchronized (taskQueue.lock) {
                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 3));

                    // Each live listener gets its own ErrorDispatch holding download, error and
                    // throwable, so the cause travels with the event rather than being read back
                    // later.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ErrorDispatch(downloadListener, download, error, throwable, 1));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_ERROR;
                        // Without group listeners, error and throwable do not reach the store;
                        // only the download and DOWNLOAD_ERROR are posted.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        // With group listeners, updateGroup likewise receives no error or
                        // throwable. Those reach group listeners only through the posted lambda.
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_ERROR);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onError(id, download, error, throwable, group));
                                }
                            }
                        }
                    }

                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            // Observers are posted only the download and DOWNLOAD_ERROR, so error
                            // and throwable are not available to them.
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_ERROR));
                            }
                        }
                    }
                }
                return;
            case 1:
                // This branch casts before checking its arguments, so a wrong holder type fails
                // before the checks run.
                DownloadingFragment downloadingFragment = (DownloadingFragment) holder;
                Checks.checkNotNull("download", download);
                Checks.checkNotNull("error", error);
                // The cast to FetchDownload gives access to the error field that is read next.
                FetchDownload fetchDownload = (FetchDownload) download;
                // The HTTP response comes from the download's own error field, not from the error
                // argument, and it is null-checked before use.
                HttpResponse httpResponse = fetchDownload.error.httpResponse;
                // Only a 403 response logs the server's error body; every error then logs the
                // error field and refreshes the row.
                if (httpResponse != null && httpResponse.code == 403) {
                    Objects.requireNonNull(downloadingFragment);
                    Log.d("DownloadingFragment", httpResponse.errorResponse);
                }

                Objects.requireNonNull(downloadingFragment);
                // The error field is appended by string concatenation, so its toString text
                // appears in the log.
                Log.d("DownloadingFragment", "OnError called " + fetchDownload.error);
                ((DownloadingFragment) holder).adapter.update(download);
                return;
            default:
                return;
        }
    }

    /**
     * Same flow as onCompleted, with DOWNLOAD_PAUSED.
     */
    @Override
    public final void onPaused(DownloadInfo download) {
        // Same dispatch. The fragment branch refreshes the row, and default ignores pauses.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                // The QueueDrain for a pause is posted under the lock before the listener walk, as
                // in onCompleted.
                synchronized (taskQueue.lock) {

                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 4));

                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 3));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_PAUSED;
                        // A pause is posted to the store as DOWNLOAD_PAUSED when no group listener
                        // is registered.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_PAUSED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onPaused(id, download, group));
                                }
                            }
                        }
                    }

                    // The observer step matches the other callbacks, with DOWNLOAD_PAUSED as the
                    // status.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_PAUSED));
                            }
                        }
                    }
                }
                return;
            case 1:
                // Pausing removes nothing in this branch and leaves selectedItems alone, unlike
                // completion. The row is only handed to adapter.update.
                Objects.requireNonNull((DownloadingFragment) holder);
                Log.d("DownloadingFragment", "onPaused");
                ((DownloadingFragment) holder).adapter.update(download);
                return;
            default:
                return;
        }
    }

    /**
     * Listeners get a lambda rather than a ListenerDispatch, so eta and speed travel with the
     * event.
     */
    @Override
    public final void onProgress(DownloadInfo download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Same dispatch. The fragment branch redraws the bound row directly, and default ignores
        // progress.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                synchronized (taskQueue.lock) {

                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 1));

                    // The lambdas below capture these two locals. Each posted runnable carries the
                    // values from this call, so a later tick cannot change what an earlier post
                    // delivers.
                    final long etaMillis = etaInMilliSeconds;
                    final long bytesPerSecond = downloadedBytesPerSecond;


                    // Every tick posts one runnable per live listener, so frequent ticks add that
                    // many entries to uiHandler's queue each time.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(() -> downloadListener.onProgress(download, etaMillis, bytesPerSecond));
                            }
                        }
                    }

                    // The branch order is the reverse of the other callbacks, but the result is
                    // the same: post when there are no group listeners, otherwise update, prune
                    // and notify.
                    if (!((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        // Group listeners receive eta and speed as well as the group, through the
                        // same captured locals.
                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_PROGRESS_CHANGED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onProgress(id, download, etaMillis, bytesPerSecond, group));
                                }
                            }
                        }
                    } else {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_PROGRESS_CHANGED;
                        // The store is posted only the status, not eta or speed.
                        lockedQueue.postGroupUpdate(id, download, status);
                    }

                    // Observers receive only DOWNLOAD_PROGRESS_CHANGED, so eta and speed reach
                    // only listeners and group listeners.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_PROGRESS_CHANGED));
                            }
                        }
                    }
                }
                return;
            case 1:
                // This branch runs no argument check and takes no lock. It reads everything
                // through the adapter and changes the bound row's views directly.
                DownloadingFragment downloadingFragment = (DownloadingFragment) holder;
                DownloadsAdapter downloadAdapter = downloadingFragment.adapter;
                SparseArray<DownloadViewHolder> sparseArray = downloadAdapter.holders;
                Context context = downloadAdapter.context;
                FetchDownload fetchDownload = (FetchDownload) download;
                int id = fetchDownload.id;
                // A download whose holder was dropped, as onCompleted does, or that was never
                // bound yields null here.
                DownloadViewHolder viewHolderBase = (DownloadViewHolder) sparseArray.get(id);
                // Progress ticks update the bound row's views in place. Without a bound holder
                // nothing is redrawn.
                if (viewHolderBase != null) {
                    // Size and percent text are derived from the downloaded and total byte counts.
                    viewHolderBase.sizeText.setText(DownloadsAdapter.formatSize(context, fetchDownload.downloaded, fetchDownload.total));
                    // Both texts come from the download's own downloaded and total fields at this
                    // tick, not from the callback arguments.
                    viewHolderBase.progressText.setText(DownloadsAdapter.formatProgress(fetchDownload.downloaded, fetchDownload.total));


                    // Speed uses the callback argument, not a field of the download, shown as a
                    // short size string with "/s" appended.
                    viewHolderBase.speedText.setText(Formatter.formatShortFileSize(context, downloadedBytesPerSecond) + "/s");
                    ProgressBar progressBar = viewHolderBase.progressBar;
                    // A result of -1 is shown as 0, so the bar never receives a negative value.
                    int progress = fetchDownload.getProgress();
                    if (progress == -1) {
                        progress = 0;
                    }
                    // The two-argument setProgress animates the change and needs API level 24 or
                    // higher.
                    progressBar.setProgress(progress, true);

                    // The adapter's tag is used here rather than the fragment's literal tag.
                    Log.d(downloadAdapter.tag, "progress " + fetchDownload.id + " with " + viewHolderBase);
                }
                Log.d("DownloadingFragment", "onPaused");
                return;
            default:
                return;
        }
    }

    /**
     * Posts no QueueDrain; the lambda carries waitingOnNetwork to each listener.
     */
    @Override
    public final void onQueued(DownloadInfo download, boolean waitingOnNetwork) {
        // Same dispatch. The fragment branch refreshes the row, and default ignores queueing.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                synchronized (taskQueue.lock) {


                    // waitingOnNetwork is a parameter that is never reassigned, so the lambdas
                    // below capture it directly without a copy.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(() -> downloadListener.onQueued(download, waitingOnNetwork));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_QUEUED;
                        // The store is posted DOWNLOAD_QUEUED without the waitingOnNetwork flag.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        // updateGroup receives only the status. Group listeners get the flag
                        // through their posted lambda.
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_QUEUED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onQueued(id, download, waitingOnNetwork, group));
                                }
                            }
                        }
                    }

                    // Observers learn of queueing through the status alone; the flag is not passed
                    // to them.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_QUEUED));
                            }
                        }
                    }
                }
                return;
            case 1:
                ((DownloadingFragment) holder).adapter.update(download);
                // This branch hands download to adapter.update with no argument check, then logs.
                Log.d("DownloadingFragment", "OnQueued");
                return;
            default:
                return;
        }
    }

    /**
     * Same flow as onCompleted, with DOWNLOAD_RESUMED.
     */
    @Override
    public final void onResumed(DownloadInfo download) {
        // Same dispatch. The fragment branch refreshes the row, and default ignores resumption.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                // The resume QueueDrain is posted inside the lock, ahead of every listener post.
                synchronized (taskQueue.lock) {

                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 0));

                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 1));
                            }


                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        // groupId is read straight from the cast download, giving the same key as
                        // in the other callbacks.
                        int id = ((FetchDownload) download).groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_RESUMED;
                        lockedQueue.postGroupUpdate(id, download, status);

                    } else {

                        int id = ((FetchDownload) download).groupId;
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_RESUMED);
                        // lootedIterator and lootedInnerIterator do the same pruning and posting
                        // as the group iterators in the other callbacks.
                        Iterator<? extends Set<? extends WeakReference<?>>> lootedIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (lootedIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> lootedInnerIterator = lootedIterator.next().iterator();
                            while (lootedInnerIterator.hasNext()) {
                                Object groupListener = lootedInnerIterator.next().get();
                                if (groupListener == null) {
                                    lootedInnerIterator.remove();

                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onResumed(id, download, group));
                                }
                            }
                        }


                    }

                    // The observer step is identical to the other callbacks, with DOWNLOAD_RESUMED
                    // as the status.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_RESUMED));
                            }
                        }
                    }
                }

                return;
            case 1:
                // requireNonNull runs before the log and the update, so a null holder fails before
                // the row is touched.
                Objects.requireNonNull((DownloadingFragment) holder);
                Log.d("DownloadingFragment", "onResumed");
                ((DownloadingFragment) holder).adapter.update(download);
                return;
            default:
                return;
        }
    }

    /**
     * The listener post is a TaskRunnable carrying downloadBlocks and totalBlocks as received;
     * neither is checked here.
     */
    @Override
    public final void onStarted(DownloadInfo download, List downloadBlocks, int totalBlocks) {
        // Same dispatch. The fragment branch checks download and refreshes the row, and default
        // ignores starts.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                // The start QueueDrain is posted under the lock before any listener is visited.
                synchronized (taskQueue.lock) {
                    ((Handler) taskQueue.workerHandler).post(new QueueDrain(taskQueue, download, 2));

                    // The blocks list is passed by reference. Every posted TaskRunnable and group
                    // lambda therefore sees the same list object, including any change made to it
                    // before they run.
                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new TaskRunnable(downloadListener, download, downloadBlocks, totalBlocks));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_STARTED;
                        // The store is posted DOWNLOAD_STARTED without the blocks list or the
                        // block count.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        // updateGroup is told DOWNLOAD_STARTED but not the blocks; only group
                        // listeners receive them, through the lambda.
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_STARTED);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onStarted(id, download, downloadBlocks, totalBlocks, group));
                                }
                            }
                        }
                    }

                    // Observers receive DOWNLOAD_STARTED only, without the blocks.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_STARTED));
                            }
                        }
                    }
                }
                return;
            case 1:
                Checks.checkNotNull("download", download);
                ((DownloadingFragment) holder).adapter.update(download);
                // The log line runs after update, so it is skipped if update throws.
                Log.d("DownloadingFragment", "OnStarted");
                return;
            default:
                return;
        }
    }

    /**
     * Posts no QueueDrain, like onQueued; otherwise the same flow as onAdded, with
     * DOWNLOAD_WAITING_ON_NETWORK.
     */
    @Override
    public final void onWaitingNetwork(DownloadInfo download) {
        // Same dispatch. The fragment branch refreshes the row, and default ignores waiting.
        switch (kind) {
            case 0:
                Checks.checkNotNull("download", download);
                TaskQueue taskQueue = (TaskQueue) holder;
                // Waiting on network posts no QueueDrain. Only listeners, the group store or group
                // listeners, and observers hear of it.
                synchronized (taskQueue.lock) {


                    Iterator<Set<WeakReference<DownloadListener>>> iterator = ((LinkedHashMap<?, Set<WeakReference<DownloadListener>>>) taskQueue.listenerMap).values().iterator();
                    while (iterator.hasNext()) {
                        Iterator<WeakReference<DownloadListener>> listenerRefs = iterator.next().iterator();
                        while (listenerRefs.hasNext()) {
                            DownloadListener downloadListener = listenerRefs.next().get();
                            if (downloadListener == null) {
                                listenerRefs.remove();
                            } else {
                                ((Handler) taskQueue.uiHandler).post(new ListenerDispatch(downloadListener, download, 0));
                            }
                        }
                    }

                    if (((LinkedHashMap<?, ?>) taskQueue.groupListenerMap).isEmpty()) {
                        LockedMap lockedQueue = (LockedMap) taskQueue.groupStore;
                        FetchDownload fetchDownload = (FetchDownload) download;
                        int id = fetchDownload.groupId;
                        DownloadStatus status = DownloadStatus.DOWNLOAD_WAITING_ON_NETWORK;
                        // The store is posted DOWNLOAD_WAITING_ON_NETWORK when no group listener
                        // is registered.
                        lockedQueue.postGroupUpdate(id, download, status);
                    } else {
                        int id = ((FetchDownload) download).groupId;
                        // With group listeners, the group entry is updated in place and its result
                        // is shared by all of them.
                        Object group = ((LockedMap) taskQueue.groupStore).updateGroup(id, download, DownloadStatus.DOWNLOAD_WAITING_ON_NETWORK);
                        Iterator<? extends Set<? extends WeakReference<?>>> groupIterator = ((LinkedHashMap<?, ? extends Set<? extends WeakReference<?>>>) taskQueue.groupListenerMap).values().iterator();
                        while (groupIterator.hasNext()) {
                            Iterator<? extends WeakReference<?>> groupInnerIterator = groupIterator.next().iterator();
                            while (groupInnerIterator.hasNext()) {
                                Object groupListener = groupInnerIterator.next().get();
                                if (groupListener == null) {
                                    groupInnerIterator.remove();
                                } else {
                                    ((Handler) taskQueue.uiHandler).post(() -> ((GroupListener) groupListener).onWaitingNetwork(id, download, group));
                                }
                            }
                        }
                    }

                    // The observer step matches the other callbacks, with
                    // DOWNLOAD_WAITING_ON_NETWORK as the status.
                    List<? extends WeakReference<?>> list = ((LinkedHashMap<?, ? extends List<? extends WeakReference<?>>>) taskQueue.observerMap).get(((FetchDownload) download).id);
                    if (list != null) {
                        for (WeakReference<?> weakReference : list) {
                            Object obj = weakReference.get();
                            if (obj != null) {
                                ((Handler) taskQueue.uiHandler).post(() -> ((DownloadObserver) obj).onChanged(download, DownloadStatus.DOWNLOAD_WAITING_ON_NETWORK));
                            }
                        }
                    }
                }
                return;
            case 1:
                Checks.checkNotNull("download", download);
                DownloadingFragment downloadingFragment = (DownloadingFragment) holder;
                // The row for this download is refreshed through the adapter, the same call the
                // other fragment branches use.
                downloadingFragment.adapter.update(download);
                Objects.requireNonNull(downloadingFragment);
                Log.d("DownloadingFragment", "OnWaiting");
                return;
            default:
                // Every other kind, including the service, ignores waiting on network.
                return;
        }
    }
}
