/*
 * Compare-and-set on one value under the object's lock. The expected value is compared by
 * identity, not equals, and a null expected value always sets.
 */
package vb;

/** A state value set only when the expected value (null: any) is current. */
public class MutableState implements StateObserver {
    public Object value;

    public synchronized boolean updateState(Object expectedState, Object newState) {
        if (expectedState != null && expectedState != value) {
            return false;
        }
        value = newState;
        return true;
    }
}
