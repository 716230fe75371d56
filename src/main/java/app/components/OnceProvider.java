/*
 * delegate starts as NULL_PROVIDER, yielding null until replaced; handler starts null.
 */
package app.components;

import app.inject.Deferred;
import java.util.function.Consumer;

/** A provider whose delegate is provided once; until then handler waits for it. */
public final class OnceProvider {
    public static final Deferred NULL_PROVIDER = () -> null;
    public Deferred delegate = NULL_PROVIDER;
    public Consumer<Deferred> handler;
}
