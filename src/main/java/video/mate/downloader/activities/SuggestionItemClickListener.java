/*
 * Handles a tap on an autocomplete suggestion in WebMainActivity. It reads the tapped row's text,
 * puts it in the URL field, loads it in the browser, hides the keyboard and tells the current tab
 * that a URL was entered.
 */
package video.mate.downloader.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import tabs.TabModel;
import video.mate.downloader.R;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final WebMainActivity activity;
    public final AutoCompleteTextView urlField;


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String text;
        WebMainActivity webMainActivity = this.activity;
            // Prefer the suggestion's URL, fall back to its title
            CharSequence charSequence = ((TextView) view.findViewById(R.id.url)).getText();
            // Empty text counts as missing, so a row with a blank URL falls back to its title; if
            // both are blank, the tap does nothing.
            String textView = charSequence != null && charSequence.length() > 0 ? charSequence.toString() : null;
            if (textView == null) {
                CharSequence charSequence2 = ((TextView) view.findViewById(R.id.title)).getText();
                textView = charSequence2 != null && charSequence2.length() > 0 ? charSequence2.toString() : null;
            }
            if (textView != null) {
                text = textView;
                urlField.setText(text);
                webMainActivity.loadUrl(text);
                ((InputMethodManager) webMainActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(urlField.getWindowToken(), 0);
                TabModel tabModel = webMainActivity.tabManager.getCurrentTab();
                // getCurrentTab may return null; then the URL still loads, but no tab is told of
                // it.
                if (tabModel != null) {
                    tabModel.onUrlEntered();
                    return;
                }
                return;
            }
            return;

    }

    public SuggestionItemClickListener(WebMainActivity webMainActivity, AutoCompleteTextView autoCompleteTextView) {
        this.activity = webMainActivity;
        this.urlField = autoCompleteTextView;
    }
}
