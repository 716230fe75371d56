// Library name: a handler wrapper; c posts a runnable.
package w1;

public interface e0_2 {
    boolean c(Runnable runnable);
}
