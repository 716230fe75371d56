package app.download.worker;

/** The observer of a BackgroundTask: onResult takes its result; onTabsReady is told when the tabs are restored. */
public abstract class ByteArrayResource {
    public ByteArrayResource(int kind) {
    }

    public void onResult(Object result) {
    }

    public void onTabsReady() {
    }
}
