/*
 * Stores an int tag and an untyped target, both final and set only by the constructor.
 */
package i1;

/** Saves the state of its target (kind 1: an app.fetch.RequestBuilder state holder). */
public final class KeyMapper {
    public final int kind;
    public final Object target;

    public KeyMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
