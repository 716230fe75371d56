// A provider handed to BrowserPresenter's (context, loopers, provider, clock) constructor.
package a2;

/**
 * Has no methods, so implementing it requires nothing.
 */
public interface PresenterProvider {
}
