/*
 * Applies the search engine chosen in a dialog. On a click it reads the index that
 * SearchEngineIndexListener stored in the static WebMainActivity.searchEngineIndex, sets the
 * matching search URL prefix, and records the choice in eight boolean preferences, FAB_VALUE_ONE
 * to FAB_VALUE_EIGHT, with exactly one of them true. Variant 0 writes the prefix to the activity's
 * own searchUrl and stores preferences through the activity. Any other variant writes the
 * browser's searchUrl, updates the visible engine label, and stores preferences through the static
 * appContext. The index must be set before this listener runs, and an index outside 0 to 7 changes
 * nothing.
 */
package video.mate.downloader.activities;

import android.content.DialogInterface;

import app.util.MiscUtils;
import video.mate.downloader.R;

public final class SearchEngineDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the behavior of onClick: 0 gives the activity-level form, and any other value gives
     * the form that also updates the browser and the label.
     */
    public final int variant;
    /**
     * Activity whose searchUrl, browser and searchLabel are written. In variant 0 the preferences
     * are also stored through it as the Context.
     */
    public final WebMainActivity activity;

    /**
     * One class serves both variants. The int picks which, and the activity reference is kept for
     * the whole life of the listener.
     */
    public SearchEngineDialogClickListener(WebMainActivity webMainActivity, int i) {
        this.variant = i;
        this.activity = webMainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                WebMainActivity webMainActivity = this.activity;
                // Read once into a local. The if chain compares this copy and each match returns,
                // so at most one branch runs per click.
                int engine = WebMainActivity.searchEngineIndex;
                // Index 0: the true key is written first and the other seven are cleared. After
                // the branch, FAB_VALUE_ONE is the only true key, whatever was stored before.
                if (engine == 0) {
                    // The prefix ends with the parameter name and '=', so a search term is
                    // expected to follow directly. In this variant the field belongs to the
                    // activity, not to its browser.
                    webMainActivity.searchUrl = "https://www.google.com/search?q=";
                    // Each getClass() call only dereferences webMainActivity and discards the
                    // result. The preference write that follows uses the activity as its Context.
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 1: this prefix takes the query through the p parameter rather than q.
                // FAB_VALUE_TWO is set and ONE and THREE to EIGHT are cleared.
                if (engine == 1) {
                    webMainActivity.searchUrl = "https://search.yahoo.com/search?p=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 2: sets FAB_VALUE_THREE. The seven cleared keys are ONE, TWO and FOUR to
                // EIGHT.
                if (engine == 2) {
                    webMainActivity.searchUrl = "https://www.bing.com/search?q=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 3: the prefix has no path before the query, only '/?q='. FAB_VALUE_FOUR
                // becomes the single true key.
                if (engine == 3) {
                    webMainActivity.searchUrl = "https://duckduckgo.com/?q=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 4: the prefix uses plain http. Keys are cleared in the order ONE, TWO,
                // FOUR, THREE, SIX, SEVEN, EIGHT. Each key is written once, so this order does not
                // change the end state.
                if (engine == 4) {
                    webMainActivity.searchUrl = "http://www.ask.com/web?q=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 5: plain http again, with the query under wd. FAB_VALUE_SIX is set, and
                // THREE is cleared near the end rather than in numeric order.
                if (engine == 5) {
                    webMainActivity.searchUrl = "http://www.baidu.com/s?wd=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 6: the query goes under text, after a trailing slash in the path.
                // FAB_VALUE_SEVEN is set true and the rest false.
                if (engine == 6) {
                    webMainActivity.searchUrl = "https://www.yandex.ru/search/?text=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 7: FAB_VALUE_EIGHT is set and SEVEN is cleared first. Across all eight
                // branches this keeps the rule that exactly one key is true.
                if (engine == 7) {
                    webMainActivity.searchUrl = "https://lukayn.io/web?q=";
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_EIGHT", true);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SEVEN", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_ONE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_TWO", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FOUR", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_FIVE", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_SIX", false);
                    webMainActivity.getClass();
                    MiscUtils.setPreferenceBoolean(webMainActivity, "FAB_VALUE_THREE", false);
                    return;
                }
                // Any other index, such as a negative one or 8 and above, leaves searchUrl and all
                // eight preferences as they were.
                return;
            // Browser variant: it uses the same index-to-prefix and index-to-key mapping as
            // variant 0. The prefix goes to owner.browser.searchUrl, and each branch also sets the
            // label text shown to the user.
            default:
                WebMainActivity owner = this.activity;
                // Same single read of the static index as in variant 0. This listener never
                // changes the index itself.
                int selectedEngine = WebMainActivity.searchEngineIndex;
                // Index 0: the browser prefix and the label change together, so the shown name
                // matches the prefix in use. FAB_VALUE_ONE is then set true and the rest cleared.
                if (selectedEngine == 0) {
                    owner.browser.searchUrl = "https://www.google.com/search?q=";
                    owner.searchLabel.setText("Google");
                    // Unlike in variant 0, these writes go through the static appContext rather
                    // than through owner, so that static must already be set.
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 1: label 'Yahoo' with the p-parameter prefix, and the stored key is
                // FAB_VALUE_TWO.
                if (selectedEngine == 1) {
                    owner.browser.searchUrl = "https://search.yahoo.com/search?p=";
                    owner.searchLabel.setText("Yahoo");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 2: label 'Bing', key FAB_VALUE_THREE, the same prefix as index 2 in
                // variant 0.
                if (selectedEngine == 2) {
                    owner.browser.searchUrl = "https://www.bing.com/search?q=";
                    owner.searchLabel.setText("Bing");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 3: label 'DuckDuckGo', key FAB_VALUE_FOUR, with the short '/?q=' prefix.
                if (selectedEngine == 3) {
                    owner.browser.searchUrl = "https://duckduckgo.com/?q=";
                    owner.searchLabel.setText("DuckDuckGo");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 4: label 'Ask', plain-http prefix, key FAB_VALUE_FIVE. THREE is cleared
                // after FOUR here, matching the order in variant 0.
                if (selectedEngine == 4) {
                    owner.browser.searchUrl = "http://www.ask.com/web?q=";
                    owner.searchLabel.setText("Ask");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 5: label 'Baidu', key FAB_VALUE_SIX, with the query under wd.
                if (selectedEngine == 5) {
                    owner.browser.searchUrl = "http://www.baidu.com/s?wd=";
                    owner.searchLabel.setText("Baidu");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 6: label 'Yandex', key FAB_VALUE_SEVEN, with the query under text.
                if (selectedEngine == 6) {
                    owner.browser.searchUrl = "https://www.yandex.ru/search/?text=";
                    owner.searchLabel.setText("Yandex");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", false);
                    return;
                }
                // Index 7 is the only branch in this listener that also sets browser.searchIcon,
                // to R.drawable.ic_search. The other branches here leave the icon untouched.
                if (selectedEngine == 7) {
                    owner.browser.searchUrl = "https://lukayn.io/web?q=";
                    owner.browser.searchIcon.setImageResource(R.drawable.ic_search);
                    owner.searchLabel.setText("Lukayn");
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_EIGHT", true);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SEVEN", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_ONE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_TWO", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FOUR", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_FIVE", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_SIX", false);
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "FAB_VALUE_THREE", false);
                    return;
                }
                // Out-of-range index: the browser prefix, label, icon and preferences all stay
                // unchanged.
                return;
        }
    }
}
