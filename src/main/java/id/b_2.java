// The presenter's dependency holder: BrowserPresenter's constructor checks that i_3 provides one.
package id;

public final class b_2 {
    public static final b_2 i_3 = new b_2(new z3.k0_2(new ha.c_2()));
    public final Object v;

    public b_2(Object v) {
        this.v = v;
    }
}
