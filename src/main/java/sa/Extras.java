/*
 * Holds string extras in a LinkedHashMap, so iteration follows insertion order.
 */
package sa;

import java.util.LinkedHashMap;
import java.util.Map;

/** String extras of a download request. */
public class Extras {
    public final Map<String, String> map = new LinkedHashMap<>();
}
