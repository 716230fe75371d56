/*
 * Groups the inputs a worker runner is built from; all but shareInfo are final and set once by the
 * constructor, which stores each as passed without copying or checks.
 */
package app.binding;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.List;

import app.dispatch.ShareInfo;
import app.model.WorkSpec;
import app.work.WorkProcessor;

/** What a worker runner is built from. */
public final class WorkerRunnerParams {
    public final Context context;
    public final Object configuration;
    public final WorkProcessor.Executors taskExecutor;
    public final WorkProcessor processor;
    public final RoomDatabase database;
    public final WorkSpec spec;
    /**
     * The list is stored by reference, so later changes made through the caller's list show here
     * too.
     */
    public final List<Object> tags;
    public ShareInfo shareInfo;

    public WorkerRunnerParams(Context context, Object configuration, WorkProcessor.Executors taskExecutor, WorkProcessor processor,
            RoomDatabase database, WorkSpec spec, List<Object> tags) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.processor = processor;
        this.database = database;
        this.spec = spec;
        this.tags = tags;
    }
}
