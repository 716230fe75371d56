// Listener for media DRM events.
package d2;

public interface e_2 {
}
