/*
 * Built once when the class loads: manufacturer, model and SDK level joined by spaces.
 */
package common;

import android.os.Build;

/** A short description of the device. */
public final class DeviceInfo {
    public static final String description = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
