/*
 * Single-method interface, so a lambda taking one String can implement it.
 */
package callbacks;

/** A callback taking one string. */
public interface StringCallback {
    void accept(String value);
}
