/*
 * Groups eight collaborators in public final fields that are set once by the constructor and never
 * reassigned, so a holder is a fixed value. The class gives value semantics: equals compares all
 * eight fields, hashCode mixes seven of them, and toString prints all eight. Equal holders always
 * get equal hashes, because every field that hashCode reads is also compared in equals.
 */
package app.fetch2;

import android.os.Handler;

import app.coordinator.DownloadManagerCoordinator;
import app.fetch.SynchronizedDownloader;
import app.handlers.RefCounter;
import intrinsics.Checks;
import app.maps.LockedMap;
import app.providers.DownloadProvider;
import app.queue.TaskQueue;
import app.receivers.ResultHelper;

/**
 * Bundles the collaborators one fetch setup shares. Value equality covers all eight fields.
 */
public final class DownloadHolder {
    public final RefCounter handlerWrapper;
    public final SynchronizedDownloader fetchDatabaseManager;
    public final DownloadProvider downloadProvider;
    public final LockedMap groupInfoProvider;
    public final Handler uiHandler;
    public final DownloadManagerCoordinator downloadManagerCoordinator;
    public final TaskQueue listenerCoordinator;
    public final ResultHelper networkInfoProvider;

    public DownloadHolder(RefCounter refCounter, SynchronizedDownloader synchronizedDownloader, DownloadProvider downloadProvider, LockedMap lockedMap, Handler handler, DownloadManagerCoordinator downloadManagerCoordinator, TaskQueue taskQueue, ResultHelper resultHelper) {
        // Only these two parameters are checked for null here.
        Checks.checkParameterNotNull("uiHandler", handler);
        // The other six references are stored as given, so any of them may be null here.
        Checks.checkParameterNotNull("networkInfoProvider", resultHelper);
        this.handlerWrapper = refCounter;
        this.fetchDatabaseManager = synchronizedDownloader;
        this.downloadProvider = downloadProvider;
        this.groupInfoProvider = lockedMap;
        this.uiHandler = handler;
        this.downloadManagerCoordinator = downloadManagerCoordinator;
        this.listenerCoordinator = taskQueue;
        this.networkInfoProvider = resultHelper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof test and returns false. Because the class is
        // final, instanceof accepts only DownloadHolder itself.
        if (!(obj instanceof DownloadHolder)) {
            return false;
        }
        DownloadHolder downloadHolder = (DownloadHolder) obj;
        // The comparison stops at the first unequal field, so later fields are not compared.
        return Checks.areEqual(this.handlerWrapper, downloadHolder.handlerWrapper) && Checks.areEqual(this.fetchDatabaseManager, downloadHolder.fetchDatabaseManager) && Checks.areEqual(this.downloadProvider, downloadHolder.downloadProvider) && Checks.areEqual(this.groupInfoProvider, downloadHolder.groupInfoProvider) && Checks.areEqual(this.uiHandler, downloadHolder.uiHandler) && Checks.areEqual(this.downloadManagerCoordinator, downloadHolder.downloadManagerCoordinator) && Checks.areEqual(this.listenerCoordinator, downloadHolder.listenerCoordinator) && Checks.areEqual(this.networkInfoProvider, downloadHolder.networkInfoProvider);
    }

    /**
     * The hash calls hashCode on the other seven fields directly, so each of them must be non-null
     * for this to return. Each step multiplies the running value by 31 and adds the next field's
     * hash, starting from the fetch manager plus the seed. Int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        // The handler wrapper contributes a fixed value instead of its own hash.
        return this.networkInfoProvider.hashCode() + ((this.listenerCoordinator.hashCode() + ((this.downloadManagerCoordinator.hashCode() + ((this.uiHandler.hashCode() + ((this.groupInfoProvider.hashCode() + ((this.downloadProvider.hashCode() + ((this.fetchDatabaseManager.hashCode() + 73373293) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The fetchDatabaseManager field is labelled fetchDatabaseManagerWrapper in this text.
        return "Holder(handlerWrapper=" + this.handlerWrapper + ", fetchDatabaseManagerWrapper=" + this.fetchDatabaseManager + ", downloadProvider=" + this.downloadProvider + ", groupInfoProvider=" + this.groupInfoProvider + ", uiHandler=" + this.uiHandler + ", downloadManagerCoordinator=" + this.downloadManagerCoordinator + ", listenerCoordinator=" + this.listenerCoordinator + ", networkInfoProvider=" + this.networkInfoProvider + ")";
    }
}
