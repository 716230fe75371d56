// A handler handed to BrowserPresenter's (source, handler) constructor.
package p6;

/**
 * Declares no methods, so any class can be passed as one.
 */
public interface PresenterHandler {
}
