/*
 * One method turns a dropdown's end icon to match its popup, with true meaning open and false
 * closed.
 */
package inputs;

/** A dropdown whose end icon can be animated open or closed. */
public interface ComboDialog {
    void animateIcon(boolean open);
}
