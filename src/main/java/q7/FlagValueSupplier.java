// A supplier of a measurement flag value.
package q7;

/**
 * Declares only b, which takes no arguments and returns an Object.
 */
public interface FlagValueSupplier {
    Object b();
}
