/*
 * KeyedFunction fixes the key argument to turn this into a one-argument Function.
 */
package immutables;

/** Turns a map entry into a new value. */
public interface EntryFunction {
    Object apply(Object key, Object value);
}
