// A plain dialog built from a DialogBuilder: its message or custom view above the positive button,
// which runs the positive callback and then dismisses the dialog.
package v5;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogView extends Dialog {
    public final DialogBuilder builder;
    public final LinearLayout rootView;

    public DialogView(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        rootView = new LinearLayout(builder.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px on every side.
        int pad = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        rootView.setPadding(pad, pad, pad, pad);
        // A custom view takes precedence. With neither set, the dialog shows only the button, or
        // nothing at all.
        if (builder.customView != null) {
            // customView must not already have a parent, or addView throws IllegalStateException.
            rootView.addView(builder.customView);
        } else if (builder.content != null) {
            TextView message = new TextView(builder.context);
            message.setText(builder.content);
            rootView.addView(message);
        }
        // With positiveText null there is no button, so the dialog can then close only by being
        // cancelled.
        if (builder.positiveText != null) {
            Button positive = new Button(builder.context);
            positive.setText(builder.positiveText);
            positive.setOnClickListener(this::onPositive);
            rootView.addView(positive);
        }
        setContentView(rootView);
    }

    private void onPositive(View view) {
        if (builder.positiveCallback != null) {
            // The callback runs before dismiss and receives this dialog while it is still showing.
            builder.positiveCallback.k(this);
        }
        dismiss();
    }
}
