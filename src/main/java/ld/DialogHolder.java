// Holds a dialog and the callback its button reports to.
package ld;

/**
 * dialog and callback start null and are filled in after construction, while kind and flag are
 * fixed when the holder is built.
 */
public final class DialogHolder {
    public final int kind;
    public final boolean flag;
    public Object dialog;
    public Object callback;

    public DialogHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
