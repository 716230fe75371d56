/*
 * Untyped single-method conversion: both input and output are plain Object.
 */
package zc;

/** Converts a value. */
public interface Converter {
    Object convert(Object value);
}
