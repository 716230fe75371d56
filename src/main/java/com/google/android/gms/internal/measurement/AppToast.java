/*
 * Inflates custom_toast_layout, fills its text and icon, and shows it as a short custom-view
 * Toast. The class is also a no-op base whose k(DialogView) subclasses override to react to a
 * dialog button.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import video.mate.downloader.R;

/** The app's helpers: the app's own toast with an icon; also the base of dialog button callbacks (k). */
public class AppToast {
    private AppToast() {
    }

    /**
     * The int is ignored. Subclasses use this protected constructor, while the private one stops
     * plain instances being made.
     */
    protected AppToast(int arity) {
    }

    /** A DialogView's button was pressed. */
    public void k(v5.DialogView dialogView) {
    }

    /** Shows message with the icon (a drawable or colour resource) in custom_toast_layout. */
    public static void show(Context context, String message, int icon) {
        // Inflated with a null parent, so the root's layout params are dropped and the Toast
        // window supplies its own.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(icon);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
