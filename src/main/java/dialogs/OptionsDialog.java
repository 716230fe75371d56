package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A dialog of options. */
public class OptionsDialog extends Dialog {
    /**
     * A plain Dialog subclass that adds only the context constructor.
     */
    public OptionsDialog(Context context) {
        super(context);
    }
}
