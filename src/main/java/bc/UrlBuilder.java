/*
 * Parses a URL with okhttp and keeps it for build, which returns null until a parse succeeds.
 */
package bc;

import okhttp3.HttpUrl;

/** Library name: okhttp3.HttpUrl.Builder: parses a URL, alone or against a base. */
public final class UrlBuilder {
    public final int kind;
    public HttpUrl url;

    public UrlBuilder(int kind) {
        this.kind = kind;
    }

    /** Throws IllegalArgumentException for an input that is not a valid http(s) URL. */
    public UrlBuilder parse(HttpUrl base, String input) {
        // Without a base, HttpUrl.get throws on bad input itself. With a base, resolve returns
        // null instead, and the check below turns that into an exception.
        HttpUrl parsed = base == null ? HttpUrl.get(input) : base.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.url = parsed;
        return this;
    }

    public HttpUrl build() {
        return url;
    }
}
