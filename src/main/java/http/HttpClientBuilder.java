package http;

/** Library name: OkHttpClient.Builder; the timeouts are in milliseconds. */
public final class HttpClientBuilder {
    public long connectTimeout = 10_000;
    public long readTimeout = 10_000;
}
