// The address field's submit: what was typed goes to DispatchTask 13, which loads it (a URL, or a
// search with the chosen engine) and resets the field.
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.dispatch.DispatchTask;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.view.customView.FocusEditText;

/**
 * Submits the address field's text when the keyboard action fires; a soft keyboard action arrives
 * with a null event and always submits.
 */
public final class SearchListener implements TextView.OnEditorActionListener {
    public final WebMainActivity activity;
    public final FocusEditText searchField;

    public SearchListener(WebMainActivity activity, FocusEditText searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter reports both key down and key up: only the down submits
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            // The key up is consumed as well, so it triggers no second action.
            return true;
        }
        // searchUrl ends where the words go: %s marks that place for UrlUtils.normalizeUrl
        new DispatchTask(this, searchField.getText().toString(), activity.searchUrl + "%s", 13).run();
        // Returning true for every action id means the keyboard performs no default action of its
        // own.
        return true;
    }
}
