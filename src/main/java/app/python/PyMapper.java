/*
 * Copies a Python dict into a Java LinkedHashMap, keeping the dict's iteration order and turning
 * each key and value into its text.
 */
package app.python;

import com.chaquo.python.PyObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** A Python dict as a Java map of its keys' and values' text. */
public final class PyMapper {
    private PyMapper() {
    }

    public static Map<String, Object> toMap(PyObject dict) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<PyObject, PyObject> entry : dict.asMap().entrySet()) {
            // A null value stays null. Keys whose text matches collide: for keys 1 and "1", both
            // become "1", and the later entry wins.
            map.put(entry.getKey().toString(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return map;
    }
}
