// A holder of one provided value.
package z3;

public final class k0_2 {
    /**
     * Set once by the constructor, and final, so it is never replaced.
     */
    public final Object v;

    public k0_2(Object v) {
        this.v = v;
    }
}
