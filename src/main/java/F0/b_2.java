package F0;

import java.util.List;

/** Library name (other version): kotlin.collections indexOf. */
public final class b_2 {
    private b_2() {
    }

    public static int C(List<?> list, Object element) {
        return list.indexOf(element);
    }
}
