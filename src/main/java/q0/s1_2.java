package q0;

import androidx.core.view.WindowInsetsCompat;

/** Library name: androidx.core.view.WindowInsetsCompat (a = its impl, a.f(types) = getInsets, b = CONSUMED). */
public class s1_2 extends WindowInsetsCompat {
    public static final s1_2 b = new s1_2(WindowInsetsCompat.CONSUMED);

    public final Impl a = new Impl();

    public s1_2(WindowInsetsCompat src) {
        super(src);
    }

    public final class Impl {
        /** getInsets */
        public i0.c_2 f(int typeMask) {
            return new i0.c_2(getInsets(typeMask));
        }
    }
}
