/*
 * Wraps a DownloadStore so each read, update and close runs while one private lock object is held,
 * which keeps calls from different threads from interleaving on the store. Each method checks its
 * non-null arguments where it has any, then makes one matching call to the store inside the
 * synchronized block and returns its result.
 */
package app.fetch;

import f9.NullSentinel;

import ia.PrioritySort;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import intrinsics.Checks;

public final class SynchronizedDownloader implements Closeable {

    public final DownloadStore store;
    /**
     * Locking a private object means callers that reach the store directly, bypassing this
     * wrapper, never take this lock.
     */
    public final Object lock;

    public SynchronizedDownloader(DownloadStore store) {
        super();
        this.store = store;
        NullSentinel logger = store.logger;
        this.lock = new Object();
    }

    /**
     * The list is fetched under the lock but used by the caller after the lock is released.
     */
    public final List getDownloadInfoList(List ids) {
        Checks.checkNotNullParameter("ids", ids);
        Object store = this.lock;
        synchronized(store) {
            return this.store.get(ids);
        }
    }

    @Override
    public final void close() {
        Object store = this.lock;
        synchronized(store) {
            this.store.close();
        }
    }

    public final DownloadInfo getDownloadInfo(String file) {
        Checks.checkNotNullParameter("file", file);
        Object store = this.lock;
        synchronized(store) {
            return this.store.getByFile(file);
        }
    }

    public final List getDownloadsByStatus(int status) {
        Object store = this.lock;
        synchronized(store) {
            return this.store.getByStatus(status);
        }
    }

    public final List getDownloadsSorted(PrioritySort prioritySort) {
        Checks.checkNotNullParameter("prioritySort", prioritySort);
        Object store = this.lock;
        synchronized(store) {
            return this.store.getSorted(prioritySort);
        }
    }

    public final void updateDownloadInfo(DownloadInfo downloadInfo) {
        Checks.checkNotNullParameter("downloadInfo", downloadInfo);
        Object store = this.lock;
        synchronized(store) {
            this.store.update(downloadInfo);
        }
    }

    /**
     * The whole batch goes through as one locked call, so no other wrapper call can run partway
     * through it.
     */
    public final void updateDownloadsBatch(ArrayList downloadInfoList) {
        Object store = this.lock;
        synchronized(store) {
            this.store.updateAll(downloadInfoList);
        }
    }
}
