/*
 * Runnable that passes its intent to the presenter's handleIntent on whatever thread calls run;
 * kind and flag are stored but run does not read them.
 */
package app.futures;

import android.content.Intent;

import app.browser.BrowserPresenter;

/** Kind 6: the browser presenter opens what an intent asks for (queued until the tabs are ready). */
public final class IntentTask implements Runnable {
    public final BrowserPresenter presenter;
    public final Intent intent;
    public final int kind;
    public final boolean flag;

    public IntentTask(BrowserPresenter presenter, Intent intent, int kind, boolean flag) {
        this.presenter = presenter;
        this.intent = intent;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        presenter.handleIntent(intent);
    }
}
