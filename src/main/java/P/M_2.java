package P;

import java.util.WeakHashMap;

/** Library name (other version): ViewCompat's static map of views (read, never used, by its caller). */
public final class M_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private M_2() {
    }
}
