package app.callbacks;

/**
 * Callback that receives one loaded result. Callers decide when it fires.
 */
public interface ResultCallback {
    void onResultsLoaded(Object result);
}
