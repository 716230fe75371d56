package app.components;

import app.callbacks.ListCallback;
import app.inject.Deferred;

/** A provider whose delegate is provided once; until then handler waits for it. */
public final class OnceProvider {
    public static final Deferred NULL_PROVIDER = () -> null;
    public Deferred delegate = NULL_PROVIDER;
    public ListCallback handler;
}
