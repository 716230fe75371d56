/*
 * A Runnable that, when run, passes its task handle to the completer. The two AtomicBoolean flags
 * and kind are only stored, for code that reads them.
 */
package app.results;

import java.util.concurrent.atomic.AtomicBoolean;

import app.futures.TaskHandle;
import app.tasks.TaskCompleter;

/** Hands the handle to the completer; the flags travel with it; kind tells the uses apart. */
public final class ResultDispatch implements Runnable {
    public final TaskHandle handle;
    public final AtomicBoolean first;
    public final TaskCompleter completer;
    public final AtomicBoolean second;
    public final int kind;

    public ResultDispatch(TaskHandle handle, AtomicBoolean first, TaskCompleter completer, AtomicBoolean second, int kind) {
        this.handle = handle;
        this.first = first;
        this.completer = completer;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Calls complete on whichever thread runs this dispatch; neither flag is read or set here.
        completer.complete(handle);
    }
}
