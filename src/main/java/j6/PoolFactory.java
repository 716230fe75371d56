// Makes a new pooled object.
package j6;

/**
 * Declares only e, which takes no arguments and returns a plain Object.
 */
public interface PoolFactory {
    Object e();
}
