// A media crypto configuration.
package z1;

/**
 * Declares no methods, so implementing it needs no code at all.
 */
public interface CryptoConfig {
}
