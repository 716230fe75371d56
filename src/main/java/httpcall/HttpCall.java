package httpcall;

import java.io.IOException;

import app.dispatch2.HttpRequest;
import http.HttpClient;
import http.HttpResponse;

/** Library name: okhttp3.Call of a client and a request. */
public final class HttpCall {
    private final HttpClient client;
    private final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(client.client.newCall(request.request).execute());
    }
}
