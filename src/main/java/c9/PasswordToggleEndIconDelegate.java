/*
 * Subclasses supply p(); f is a public mutable field, null until assigned.
 */
package c9;

import android.widget.EditText;

/** The password-toggle end icon of a text field; f is its field, p() refreshes the icon. */
public abstract class PasswordToggleEndIconDelegate {
    public EditText f;

    public abstract void p();
}
