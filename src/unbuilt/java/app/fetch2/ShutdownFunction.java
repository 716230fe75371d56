/*
 * A Kotlin no-argument function whose kind picks one of two Fetch lifecycle steps, both returning
 * Unit. Kind 0 closes the fetch state and logs any failure instead of throwing it. Any other kind
 * sanitizes the stored downloads at most once, holding the downloader and registrar locks, and
 * then starts the processor.
 */
package app.fetch2;

import app.downloads.db.FetchStore;
import app.fetch.SynchronizedDownloader;
import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ShutdownFunction implements Function0 {
    public final int kind;
    public final FetchInstance owner;

    public ShutdownFunction(FetchInstance fetchInstance, int i) {
        this.kind = i;
        this.owner = fetchInstance;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // A failure while closing is logged, not thrown, so the caller still gets
                    // Unit.
                    this.owner.fetchState.close();
                } catch (Exception e) {
                    FetchInstance fetchInstance = this.owner;
                    fetchInstance.logger.error("exception occurred whiles shutting down Fetch with namespace:LibGlobalFetchLib", e);
                }
                return UnitValue.INSTANCE;
            default:
                FetchState fetchState = this.owner.fetchState;
                SynchronizedDownloader synchronizedDownloader = fetchState.downloader;
                // The downloader lock is taken before the registrar's seen lock. throwIfClosed
                // throws on a closed store before anything is sanitized, so the processor is not
                // started either.
                synchronized (synchronizedDownloader.lock) {
                    FetchStore fetchStore = synchronizedDownloader.store;
                    fetchStore.throwIfClosed();
                    DrawListenerRegistrar drawListenerRegistrar = fetchStore.registrar;
                    synchronized (drawListenerRegistrar.seen) {
                        // Runs only once per store.
                        if (!drawListenerRegistrar.attached) {
                            fetchStore.sanitize(fetchStore.getAll(), true);
                            drawListenerRegistrar.attached = true;
                        }
                    }
                }
                // The processor starts outside both locks on every call, even when sanitizing was
                // already done.
                fetchState.processor.start();
                return UnitValue.INSTANCE;
        }
    }
}
