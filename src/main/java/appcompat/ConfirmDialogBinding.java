package appcompat;

import android.widget.Button;

/** The confirm dialog's buttons: validatingText the positive one, secondaryText the negative one. */
public final class ConfirmDialogBinding {
    public final Button validatingText;
    public final Button secondaryText;

    public ConfirmDialogBinding(Button validatingText, Button secondaryText) {
        this.validatingText = validatingText;
        this.secondaryText = secondaryText;
    }
}
