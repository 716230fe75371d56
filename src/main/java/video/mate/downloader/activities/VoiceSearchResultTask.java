/*
 * Finishes a voice search. When onComplete runs, it takes the first recognized phrase from the
 * stored result intent, escapes its spaces and plus signs, and loads it as a query on the search
 * engine whose flag is set on the activity. Nothing happens unless the result code was OK and an
 * intent came back.
 */
package video.mate.downloader.activities;

import android.content.Intent;

import permission.PendingRequests;

public final class VoiceSearchResultTask extends PendingRequests {
    public final WebMainActivity activity;
    public final int resultCode;
    public final Intent data;

    public VoiceSearchResultTask(WebMainActivity webMainActivity, int i, Intent intent) {
        this.activity = webMainActivity;
        this.resultCode = i;
        this.data = intent;
    }

    @Override // permission.PendingRequests
    public final void onComplete() {
        // -1 is Activity.RESULT_OK, so a cancelled or failed recognition leaves the page
        // untouched.
        if (this.resultCode == -1) {
            Intent intent = this.data;
            if (intent != null) {
                // Takes the top candidate from the recognizer's results list, so the list must
                // hold at least one string. Only spaces and plus signs are escaped. For example,
                // "cats + dogs" becomes "cats%20+%20dogs", then "cats%20%2B%20dogs". No other
                // characters change.
                String query = intent.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
                WebMainActivity webMainActivity = this.activity;
                // The flags are checked in a fixed order and the first true one wins: useGoogle,
                // useYahoo, useBing, useAsk, useBaidu, useDuckDuckGo, useYandex, then useLukayn.
                // If none is set, no page loads.
                if (webMainActivity.useGoogle) {
                    webMainActivity.loadUrl("https://www.google.com/search?q=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useYahoo) {
                    webMainActivity.loadUrl("https://search.yahoo.com/search?p=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useBing) {
                    webMainActivity.loadUrl("https://www.bing.com/search?q=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useAsk) {
                    webMainActivity.loadUrl("http://www.ask.com/web?q=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useBaidu) {
                    webMainActivity.loadUrl("http://www.baidu.com/s?wd=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useDuckDuckGo) {
                    webMainActivity.loadUrl("https://duckduckgo.com/?q=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useYandex) {
                    webMainActivity.loadUrl("https://www.yandex.ru/search/?text=" + query.replace(" ", "%20").replace("+", "%2B"));
                    return;
                }
                if (webMainActivity.useLukayn) {
                    webMainActivity.loadUrl("https://lukayn.io/web?q=" + query.replace(" ", "%20").replace("+", "%2B"));
                }
            }
        }
    }
}
