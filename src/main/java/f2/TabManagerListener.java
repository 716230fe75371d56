// The tab manager's listener: kind 24 is set by BrowserPresenter, u is that presenter.
package f2;

/**
 * Stores both values immutably; u is typed Object, so using it needs a cast.
 */
public final class TabManagerListener {
    public final int kind;
    public final Object u;

    public TabManagerListener(int kind, Object u) {
        this.kind = kind;
        this.u = u;
    }
}
