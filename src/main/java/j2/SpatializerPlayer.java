// A player handed to BrowserPresenter's spatializer constructor.
package j2;

/**
 * Declares no methods, so any class may be passed as one.
 */
public interface SpatializerPlayer {
}
