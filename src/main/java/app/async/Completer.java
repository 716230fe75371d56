/*
 * A single-method callback taking the finished Resource.
 */
package app.async;

import app.resource.Resource;

/** Receives the outcome of WorkerTask mode 2. */
public interface Completer {
    void complete(Resource resource);
}
