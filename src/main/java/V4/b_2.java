package V4;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Library name (other version): androidx.core.content.ContextCompat. */
public final class b_2 {
    private b_2() {
    }

    /** checkSelfPermission */
    public static int g(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
