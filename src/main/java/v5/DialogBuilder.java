// What a DialogView shows: a message or a custom view, and a positive button with its callback.
package v5;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.measurement.AppToast;

/**
 * A plain holder whose fields are set after construction and read once, when a DialogView is made
 * from it.
 */
public final class DialogBuilder {
    public final Context context;
    public CharSequence content;
    /**
     * When set, DialogView shows this view and leaves content out.
     */
    public View customView;
    public CharSequence positiveText;
    public AppToast positiveCallback;

    public DialogBuilder(Context context) {
        this.context = context;
    }
}
