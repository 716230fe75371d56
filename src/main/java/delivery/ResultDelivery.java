/*
 * Holds a mutable handler field, which is null until something assigns it.
 */
package delivery;

import android.os.Handler;

/** Delivers results on its handler. */
public class ResultDelivery {
    public Handler handler;
}
