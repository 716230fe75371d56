/*
 * Turns TelephonyCallback display-info changes into a network type pushed to the
 * NetworkTypeCallback given at construction.
 */
package app.util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Reports a 5G display (override 3 or 4 -> type 10) to its NetworkTypeCallback (API 31+). */
public final class TelephonyCallbackAdapter extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeCallback callback;

    public TelephonyCallbackAdapter(NetworkTypeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // Every other override value maps to 5. For example, override 4 gives 10 and override 0
        // gives 5, so the callback only ever receives 10 or 5 from here.
        callback.updateNetworkType(override == 3 || override == 4 ? 10 : 5);
    }
}
