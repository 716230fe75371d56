// A source handed to BrowserPresenter's (source, handler) constructor.
package z6;

/**
 * Declares no methods, so any class can implement it without code.
 */
public interface PresenterSource {
}
