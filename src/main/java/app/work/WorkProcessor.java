/*
 * Keeps the per-id bookkeeping for running work. Specs, runners and token sets are each keyed by
 * work spec id. It also holds the completion listeners and a list of ids reported as not started.
 */
package app.work;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.async.Dispatcher;
import app.model.WorkId;
import app.model.WorkSpec;
import app.threading.MainExecutor;

/** Runs work specs, one runner per spec id, and tells its listeners when each is done. */
public class WorkProcessor {
    public static final String TAG = "Processor";

    /** Where runners run and where their completion is reported. */
    public static class Executors {
        public Dispatcher dispatcher;
        public MainExecutor mainExecutor;
    }

    /**
     * Shared monitor for callers; the accessors here do not take it, so a caller needing the maps
     * consistent with each other must hold it.
     */
    public final Object lock = new Object();
    public final Map<String, WorkSpec> specsById = new HashMap<>();
    public final Map<String, WorkerRunner> workersById = new HashMap<>();
    /**
     * One id can have several pending tokens, kept as a set.
     */
    public final Map<String, Set<WorkToken>> tokensById = new HashMap<>();
    public final List<WorkDoneListener> listeners = new ArrayList<>();
    /**
     * Kept in report order; a list, so reporting an id twice stores it twice.
     */
    public final List<WorkId> notStarted = new ArrayList<>();
    public Context context;
    public Object configuration;
    public Executors taskExecutor = new Executors();
    public RoomDatabase database;

    public WorkerRunner getWorker(String workSpecId) {
        // Null when no runner is registered for the id.
        return workersById.get(workSpecId);
    }

    public WorkerRunner removeWorker(String workSpecId) {
        // Returns the removed runner, or null when none was registered.
        return workersById.remove(workSpecId);
    }

    public void reportNotStarted(WorkId id) {
        notStarted.add(id);
    }
}
