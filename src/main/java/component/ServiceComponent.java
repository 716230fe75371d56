// A part of the measurement service; host is the hub that owns it.
package component;

/**
 * Plain holder; host is public and untyped, so any code may set it.
 */
public class ServiceComponent {
    public Object host;
}
