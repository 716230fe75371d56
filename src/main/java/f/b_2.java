package f;

import androidx.activity.result.ActivityResultCallback;

/** Library name: androidx.activity.result.ActivityResultCallback (b = onActivityResult). */
public interface b_2 extends ActivityResultCallback<Object> {
    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}
