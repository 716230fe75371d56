/*
 * Adapts a two-argument EntryFunction into a one-argument Function by fixing the key, so it can
 * map plain values.
 */
package functions;

import java.util.function.Function;

import immutables.EntryFunction;

/** Applies an entry function to a fixed key and each value; kind tells the uses apart. */
public final class KeyedFunction implements Function<Object, Object> {
    public final int kind;
    public final EntryFunction converter;
    public final Object key;

    public KeyedFunction(int kind, EntryFunction converter, Object key) {
        this.kind = kind;
        this.converter = converter;
        this.key = key;
    }

    @Override
    public Object apply(Object value) {
        // For example, key "a" and value 1 call converter.apply("a", 1) and return its result.
        return converter.apply(key, value);
    }
}
