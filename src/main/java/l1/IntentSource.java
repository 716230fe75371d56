// The source of BrowserPresenter.handleIntent's task: kind 15 with the tabs, the intent and the screen.
package l1;

/**
 * Only carries the five values it was built with, all final. Because tabs, intent and activity are
 * typed Object, a reader must cast them.
 */
public final class IntentSource {
    public final int kind;
    public final Object tabs;
    public final Object intent;
    public final Object activity;
    public final boolean flag;

    public IntentSource(int kind, Object tabs, Object intent, Object activity, boolean flag) {
        this.kind = kind;
        this.tabs = tabs;
        this.intent = intent;
        this.activity = activity;
        this.flag = flag;
    }
}
