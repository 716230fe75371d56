/*
 * Extends the platform Dialog with three public flags; both cancel flags start true and the
 * resolved flag false, and none is passed to Dialog here.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;

/** A bottom sheet dialog that a touch outside may cancel (WidgetClickDispatcher kind 1). */
public class SheetDialog extends Dialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean cancelOnTouchOutsideResolved;

    public SheetDialog(Context context) {
        super(context);
    }
}
