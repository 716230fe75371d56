/*
 * Two outcomes: success with a Resource or failure with a Throwable.
 */
package app.callback;

import app.resource.Resource;

/** Told how WorkerTask mode 2's block ended. */
public interface ResultListener {
    void onSuccess(Resource resource);

    void onFailure(Throwable error);
}
