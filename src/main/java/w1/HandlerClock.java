// Library name: a clock; a creates a handler on a looper.
package w1;

import android.os.Handler;
import android.os.Looper;

public interface HandlerClock {
    /**
     * Takes a looper and a Handler.Callback; callers must cast the Object result.
     */
    Object a(Looper looper, Handler.Callback callback);
}
