/*
 * Keeps a global map of fetch holders guarded by one lock and releases the shared
 * LibGlobalFetchLib entry. Each release drops one usage from the holder's reference counter. When
 * the count reads zero, which a closed counter also does, every component of the holder is shut
 * down and the entry is removed from the map.
 */
package app.fetch2;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

import app.handlers.RefCounter;
import app.maps.LockedMap;

public abstract class FetchRegistry {

  public static final Object lock = new Object();
  public static final LinkedHashMap fetches = new LinkedHashMap();
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void releaseFetchLib() {
    synchronized (lock) {
      DownloadHolder dh = (DownloadHolder) fetches.get("LibGlobalFetchLib");
      if (dh != null) {
        // Drop one usage unless the counter is already closed
        RefCounter counter = dh.handlerWrapper;
        synchronized (counter.lock) {
          if (!counter.closed) {
            int count = counter.usageCount;
            // The count stays at zero instead of going negative when releases outnumber uses.
            if (count != 0) {
              count--;
              counter.usageCount = count;
            }
          }
        }
        // The count is read again under the counter's own lock, so a closed counter reads as zero
        // usages.
        RefCounter current = dh.handlerWrapper;
        int usage;
        synchronized (current.lock) {
          usage = !current.closed ? current.usageCount : 0;
        }
        if (usage == 0) {
          // Teardown runs while holding the registry lock, so no other caller synchronizing on it
          // can fetch the entry partway through shutdown.
          dh.handlerWrapper.close();
          dh.listenerCoordinator.release();
          LockedMap groups = dh.groupInfoProvider;
          synchronized (groups.lock) {
            ((LinkedHashMap) groups.entries).clear();
          }
          dh.fetchDatabaseManager.close();
          dh.downloadManagerCoordinator.shutdown();
          dh.networkInfoProvider.unregister();
          fetches.remove("LibGlobalFetchLib");
        }
      }
    }
  }
}
