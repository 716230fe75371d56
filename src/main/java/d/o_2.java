package d;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/** Library name: androidx.activity.EdgeToEdge. */
public final class o_2 {
    private o_2() {
    }

    /** enable */
    public static void b(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
