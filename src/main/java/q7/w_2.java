// A supplier of a measurement flag value.
package q7;

public interface w_2 {
    Object b();
}
