/*
 * Keeps the text field and the last known popup state for an end icon, and subclasses redraw the
 * icon in updateIcon. Both fields are public and start as null and false.
 */
package inputs;

import android.widget.AutoCompleteTextView;

/** The end icon of a dropdown text field: shows whether the popup is open. */
public abstract class DropdownIconDelegate {
    public AutoCompleteTextView textView;
    public boolean popupShowing;

    public abstract void updateIcon(boolean popupShowing);
}
