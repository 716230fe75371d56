/*
 * A page keeps its savedState Bundle and a ChildManager created along with the page. The manager's
 * stateStore receives the Bundle through restore. Both savedState and stateStore start null until
 * assigned.
 */
package pages;

import android.os.Bundle;

/** A page whose child manager restores the page's saved state once. */
public class PageFragment {
    /** Restores saved state. */
    public interface StateStore {
        void restore(Bundle savedState);
    }

    /** The page's child manager. */
    public static class ChildManager {
        public StateStore stateStore;
    }

    public ChildManager childManager = new ChildManager();
    public Bundle savedState;
}
