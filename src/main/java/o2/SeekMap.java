// A media seek map.
package o2;

/**
 * Declares no methods, so it marks seek map objects by type alone.
 */
public interface SeekMap {
}
