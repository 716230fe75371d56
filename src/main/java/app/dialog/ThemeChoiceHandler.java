/*
 * Handles a dialog's positive button, with kind choosing between two flows. For any kind other
 * than 0 the owner is the main activity. The handler saves the text of the checked theme radio
 * button under THEME_SETTINGS_KEY in the package's private preferences, then shows a message
 * dialog suggesting a restart. That dialog's OK button runs a new kind-0 handler whose owner is
 * the DialogHolder holding the shown dialog and a callback that carries the activity. Kind 0
 * dismisses that dialog and, when the callback is set, starts the app's launch intent again.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.gms.internal.measurement.AppToast;

import ld.DialogHolder;
import h7.DialogHelper;

import v5.DialogBuilder;
import v5.DialogView;

import video.mate.downloader.R;
import video.mate.downloader.activities.PermissionResultCallback;
import video.mate.downloader.activities.WebMainActivity;

public final class ThemeChoiceHandler extends AppToast {
    public final Object owner;
    public final int kind;
    /**
     * Kind 0 expects owner to be a DialogHolder whose callback is a PermissionResultCallback,
     * while every other kind expects a WebMainActivity, and the casts in k depend on this.
     */
    public ThemeChoiceHandler(int kind,Object owner) {
        super(10);
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void k(DialogView dialogView) {
        switch (kind) {
            case 0: {
                final DialogHolder holder = ((DialogHolder) owner);
                if (holder.dialog != null) {
                    ((DialogView) holder.dialog).dismiss();
                }
                if (holder.callback != null) {
                    // Relaunch the app so the new theme is applied
                    WebMainActivity act = ((PermissionResultCallback) holder.callback).activity;

                    // The launch intent comes from the package manager for this app's own package,
                    // and CLEAR_TOP clears activities above an existing instance of the launch
                    // activity.
                    Intent mStartActivity = act.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(act.getBaseContext().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    act.startActivity(mStartActivity);
                }
                break;
            }
            default: {
        WebMainActivity act = (WebMainActivity) owner;
        // If no button is checked, the id is -1, the lookup gives null, indexOfChild gives -1 and
        // getChildAt(-1) gives null, so nothing is saved or shown.
        RadioGroup rgp = (RadioGroup)dialogView.rootView.findViewById(R.id.theme_choose_group);
        View rbSelected = rgp.findViewById(rgp.getCheckedRadioButtonId());
        int position = rgp.indexOfChild(rbSelected);
        rgp.getCheckedRadioButtonId();
        AppCompatRadioButton rb = (AppCompatRadioButton)rgp.getChildAt(position);
        if (rb != null) {
            // The stored value is the button's displayed label, not its id.
            String value = rb.getText().toString();
            // The package name plus _preferences is the file Android's default shared preferences
            // use.
            SharedPreferences prefs = act.getSharedPreferences(act.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            prefs.edit();
            prefs.edit().putString("THEME_SETTINGS_KEY", value).apply();
            String message = act.getString(R.string.restart_suggestion_msg);
            PermissionResultCallback callback = new PermissionResultCallback(act,1);

            DialogHolder holder = new DialogHolder(21,false);
            // This first DialogView only supplies its builder, and the dialog actually shown is
            // rebuilt from that builder once content is set.
            holder.dialog = new DialogView(DialogHelper.newBuilder(act));
            ((DialogView)holder.dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            DialogBuilder builder = ((DialogView)holder.dialog).builder;
            builder.positiveText = builder.context.getText(R.string.okay);
            builder.positiveCallback = new ThemeChoiceHandler(0,holder);
            Spanned mark = Html.fromHtml(message);
            DialogBuilder contentBuilder = ((DialogView)holder.dialog).builder;
            if (contentBuilder.customView != null) {
                throw new IllegalStateException("You cannot set content() when you're using a custom view.");
            }
            contentBuilder.content = mark;
            // This replaces the first dialog in the holder, so the kind-0 handler dismisses the
            // dialog that is shown. The animation is set again because this is a new window.
            holder.dialog = new DialogView(contentBuilder);
            // The callback is assigned before show, so the kind-0 handler finds the activity when
            // OK is pressed.
            holder.callback = callback;
            ((DialogView)holder.dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            ((DialogView)holder.dialog).show();

        }
        break;
            }
        }
    }
}
