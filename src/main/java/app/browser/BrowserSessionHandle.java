/*
 * A single-method handle finished by passing its result object.
 */
package app.browser;

/** A session handle that is completed with a result. */
public interface BrowserSessionHandle {
    void complete(Object result);
}
