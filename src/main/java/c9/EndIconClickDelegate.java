/*
 * Single-method callback; implementers supply t(), which takes and returns nothing.
 */
package c9;

/** An end icon whose click is handled by t(). */
public interface EndIconClickDelegate {
    void t();
}
