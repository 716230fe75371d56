package d;

import androidx.activity.result.ActivityResultLauncher;

/** Library name: androidx.activity.result.ActivityResultLauncher, held. */
public final class g_2 {
    public final ActivityResultLauncher<Object> launcher;

    public g_2(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    /** launch */
    public void n(Object input) {
        launcher.launch(input);
    }
}
