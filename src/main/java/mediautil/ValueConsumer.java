/*
 * Takes any Object, and each implementation decides what accept does with it.
 */
package mediautil;

/** Accepts values. */
public interface ValueConsumer {
    void accept(Object value);
}
