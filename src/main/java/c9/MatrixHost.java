// The host of BrowserPresenter's matrix constructor.
package c9;

/**
 * Declares no fields or methods, so every instance carries no state.
 */
public final class MatrixHost {
}
