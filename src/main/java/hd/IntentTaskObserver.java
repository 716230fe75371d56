// The observer of BrowserPresenter.handleIntent's task: kind 1, owned by the presenter.
package hd;

/**
 * Stores kind and owner immutably; owner is typed Object, so its type is fixed only by callers.
 */
public final class IntentTaskObserver {
    public final int kind;
    public final Object owner;

    public IntentTaskObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
