/*
 * Static helper that forwards a work id to the given sink's accept.
 */
package app.workutils;

import app.work.DataSink;

/** Hands a work id to its sink. */
public final class DataSinkRouter {
    private DataSinkRouter() {
    }

    public static void dispatch(DataSink sink, String id) {
        sink.accept(id);
    }
}
