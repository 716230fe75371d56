/*
 * Abstract base holding a public EditText field for subclasses, which supply p().
 */
package c9;

import android.widget.EditText;

/** The clear-text end icon of a text field; i is its field, p() refreshes the icon. */
public abstract class ClearTextEndIconDelegate {
    public EditText i;

    public abstract void p();
}
