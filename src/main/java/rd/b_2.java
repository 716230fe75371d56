// Library name: the background (io) scheduler.
package rd;

import app.schedulers.Schedulers;

public final class b_2 {
    public static Object o() {
        return Schedulers.diskExecutor();
    }
}
