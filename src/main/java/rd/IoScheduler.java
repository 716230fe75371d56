// Library name: the background (io) scheduler.
package rd;

import app.schedulers.Schedulers;

public final class IoScheduler {
    public static Object o() {
        return Schedulers.diskExecutor();
    }
}
