// Library name: a handler wrapper; c posts a runnable.
package w1;

public interface HandlerWrapper {
    /**
     * Single abstract method, so a lambda or method reference can implement it.
     */
    boolean c(Runnable runnable);
}
