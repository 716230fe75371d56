/*
 * Looks up hidden framework members once, when the class loads, and makes each one accessible.
 * They are ActivityThread, Activity's mToken and mMainThread fields, and ActivityThread's stop and
 * relaunch methods. A failed lookup gives null instead of throwing, so each handle must be checked
 * before use.
 */
package compat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective handles for relaunching an activity through its ActivityThread; null when absent. */
public final class ActivityCompatHelper {
    /**
     * Handler on the main looper, for posting work to the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method fields: static initializers run in order, and method() reads this
     * one.
     */
    public static final Class<?> activityThreadClass = find("android.app.ActivityThread");
    public static final Field tokenField = field("mToken");
    public static final Field activityThreadField = field("mMainThread");
    public static final Method stopWithReasonMethod = method("performStopActivity", Object.class, boolean.class, String.class);
    public static final Method stopMethod = method("performStopActivity", Object.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", Object.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, Object.class, Object.class, boolean.class, boolean.class);

    private ActivityCompatHelper() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            // getDeclaredField finds only fields declared on Activity itself, not on its
            // superclasses.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        for (Method method : activityThreadClass.getDeclaredMethods()) {
            // Only the name and the parameter count are compared; the given types are ignored, and
            // the first match declared wins.
            if (method.getName().equals(name) && method.getParameterTypes().length == types.length) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
