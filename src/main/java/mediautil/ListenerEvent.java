/*
 * The listener is an untyped Object, so each event casts it to the type it expects.
 */
package mediautil;

/** An event delivered to one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
