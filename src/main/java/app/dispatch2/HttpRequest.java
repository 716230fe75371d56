/*
 * Builds the OkHttp request once, at construction.
 */
package app.dispatch2;

import app.fetch.RequestBuilder;
import okhttp3.Request;

/** Library name: okhttp3.Request, built from a RequestBuilder's url and method (bodyless requests only). */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(RequestBuilder builder) {
        // url goes through String.valueOf, so a null url becomes the text null, which OkHttp
        // rejects as an invalid URL.
        request = new Request.Builder().url(String.valueOf(builder.url)).method((String) builder.method, null).build();
    }
}
