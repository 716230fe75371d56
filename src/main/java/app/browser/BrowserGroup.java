/*
 * Plain state for a group: Owner keeps live groups in a HashSet, so membership uses BrowserGroup's
 * default identity equality; released starts false.
 */
package app.browser;

import java.util.HashSet;
import java.util.Set;

/** A group registered with its owner; releasing it releases its job and leaves the owner. */
public class BrowserGroup {
    /** Work held by the group, released with the event source. */
    public interface Job {
        void release(Object eventSource);
    }

    /** Keeps the live groups. */
    public static class Owner {
        public final Set<BrowserGroup> groups = new HashSet<>();
    }

    public Owner owner;
    public Job job;
    public Object eventSource;
    public boolean released;
}
