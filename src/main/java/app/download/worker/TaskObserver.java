/*
 * Both callbacks do nothing by default, so subclasses override only what they need; the
 * constructor discards kind.
 */
package app.download.worker;

/** The observer of a BackgroundTask: onResult takes its result; onTabsReady is told when the tabs are restored. */
public abstract class TaskObserver {
    public TaskObserver(int kind) {
    }

    public void onResult(Object result) {
    }

    public void onTabsReady() {
    }
}
