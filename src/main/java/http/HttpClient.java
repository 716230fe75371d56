package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Library name: OkHttpClient, built from an HttpClientBuilder. */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }
}
