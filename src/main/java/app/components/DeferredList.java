/*
 * values starts null and must be assigned; pending is a mutable list, empty at first.
 */
package app.components;

import java.util.ArrayList;
import java.util.List;

/** Values made from deferred providers: those that arrive before the values exist wait in pending. */
public final class DeferredList {
    public List<Object> values;
    public final List<Object> pending = new ArrayList<>();
}
