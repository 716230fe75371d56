/*
 * Each node adds to collections passed in rather than returning values, so one walk can fill a
 * single TreeSet or TreeMap across a whole tree. The TreeSet of event times stays sorted and drops
 * duplicate times, and the TreeMaps keep entries sorted by key. regionId starts null.
 */
package r3;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** A node of a timed-text document, walked for its times, images, text and styles. */
public abstract class SpannedLayout {
    public String regionId;

    public abstract void collectEventTimes(TreeSet<Long> out, boolean includeChildren);

    public abstract void collectImages(long timeUs, String regionId, List<Object> out);

    public abstract void collectText(long timeUs, boolean descendsPNode, String regionId, TreeMap<Object, Object> out);

    public abstract void applyStyles(long timeUs, Map<?, ?> characterStyles, Map<?, ?> paragraphStyles, String regionId, TreeMap<Object, Object> out);
}
