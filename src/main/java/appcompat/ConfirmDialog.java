package appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/** Library name: androidx.appcompat.app.AlertDialog; binding holds its two buttons once created. */
public class ConfirmDialog extends AlertDialog {
    public ConfirmDialogBinding binding;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ConfirmDialogBinding(getButton(DialogInterface.BUTTON_POSITIVE), getButton(DialogInterface.BUTTON_NEGATIVE));
    }
}
