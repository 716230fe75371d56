/*
 * Reacts to focus changes of a view in WebMainActivity by changing which helper views are shown.
 * Kind 0 hides focusHiddenView while the view has focus and shows it again when focus is lost.
 */
package video.mate.downloader.activities;

import android.view.View;

public final class FocusToggleListener implements View.OnFocusChangeListener {
    public final int kind;
    public final WebMainActivity activity;


    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> {
                WebMainActivity webMainActivity = this.activity;
                webMainActivity.focusHiddenView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
            // Any other kind swaps focusedView and unfocusedView so that exactly one of them is
            // visible.
            default -> {
                WebMainActivity webMainActivity = this.activity;
                // The early return skips the lines for losing focus; on focus the pair ends with
                // focusedView shown and unfocusedView gone.
                if (hasFocus) {
                    webMainActivity.unfocusedView.setVisibility(View.GONE);
                    webMainActivity.focusedView.setVisibility(View.VISIBLE);
                    return;
                }
                webMainActivity.focusedView.setVisibility(View.GONE);
                webMainActivity.unfocusedView.setVisibility(View.VISIBLE);
            }
        }
    }

    public FocusToggleListener(WebMainActivity webMainActivity, int kind) {
        this.kind = kind;
        this.activity = webMainActivity;
    }

}
