/*
 * Runs source on the subscribeOn Scheduler and hands its result to the observer through observeOn;
 * both fields must hold Schedulers before subscribe. A thrown source is only logged.
 */
package app.async;

import android.util.Log;

import java.util.concurrent.Callable;

import app.download.worker.TaskObserver;
import app.threading.Scheduler;

/**
 * A job whose source runs on subscribeOn and whose result reaches the observer on observeOn.
 * MainApplication.container is one without a source: its observeOn holds the suggestion history.
 */
public final class BackgroundTask {
    public final Callable<?> source;
    public Object subscribeOn;
    public Object observeOn;
    public Object fallbackExecutor;

    public BackgroundTask(Callable<?> source) {
        this.source = source;
    }

    public void subscribe(TaskObserver observer) {
        ((Scheduler) subscribeOn).execute(() -> {
            // Declared before the try so the lambda below can capture it; it stays effectively
            // final because the catch returns.
            Object result;
            try {
                result = source.call();
            } catch (Exception e) {
                Log.w("BackgroundTask", e);
                return;
            }
            ((Scheduler) observeOn).execute(() -> observer.onResult(result));
        });
    }
}
