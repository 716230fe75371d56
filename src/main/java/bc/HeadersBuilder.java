/*
 * Wraps an okhttp Headers.Builder; removeAll returns this for chaining, and each build call makes
 * a new Headers snapshot.
 */
package bc;

import okhttp3.Headers;

/** Library name: okhttp3.Headers.Builder (delegated to builder). */
public final class HeadersBuilder {
    public final Headers.Builder builder = new Headers.Builder();
    public final int kind;

    public HeadersBuilder(int kind) {
        this.kind = kind;
    }

    public HeadersBuilder removeAll(String name) {
        builder.removeAll(name);
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
