/*
 * Receives a raw ArrayList, so element types are unchecked.
 */
package app.callbacks;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ListCallback {
    void onListLoaded(ArrayList list);
}
