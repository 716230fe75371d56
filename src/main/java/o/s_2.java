package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Library name: the app-compat resource manager; a() is the shared one, b loads a drawable. */
public final class s_2 {
    private static final s_2 INSTANCE = new s_2();

    public static s_2 a() {
        return INSTANCE;
    }

    public Drawable b(int id, Context context) {
        return AppCompatResources.getDrawable(context, id);
    }
}
