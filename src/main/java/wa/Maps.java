package wa;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers. */
public final class Maps {
    private Maps() {
    }

    public static <K, V> LinkedHashMap<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
