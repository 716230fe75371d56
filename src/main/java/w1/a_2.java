package w1;

import android.util.Log;

/** Library name: a warning log with its cause (e). */
public final class a_2 {
    private a_2() {
    }

    public static void e(Throwable cause, String tag, String message) {
        Log.w(tag, message, cause);
    }
}
