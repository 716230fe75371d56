/*
 * Receives either a failure or a response, with the call passed back.
 */
package app.http;

/** Hears the outcome of an HTTP call. */
public interface HttpCallback {
    void onFailure(HttpCall call, Throwable failure);

    void onResponse(HttpCall call, HttpResponse response);
}
