package http;

import java.io.Closeable;

import okhttp3.Headers;
import okhttp3.Response;

/** Library name: okhttp3.Response (isSuccessful, code, headers, close). */
public final class HttpResponse implements Closeable {
    public final Response response;
    public final boolean isSuccessful;
    public final int code;
    public final Headers headers;

    public HttpResponse(Response response) {
        this.response = response;
        this.isSuccessful = response.isSuccessful();
        this.code = response.code();
        this.headers = response.headers();
    }

    @Override
    public void close() {
        response.close();
    }
}
