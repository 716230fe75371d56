// Image decode options.
package d6;

/**
 * Has no fields or methods; instances carry only their type.
 */
public final class DecodeOptions {
}
