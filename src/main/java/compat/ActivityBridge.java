/*
 * Lifecycle callbacks that watch one activity by reference. started becomes true when that
 * activity starts. On its destruction the reference is dropped and destroyed is set. Events for
 * other activities, and the other lifecycle events, are ignored.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches one activity's lifecycle while it is relaunched. */
public final class ActivityBridge implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared by reference; after destruction it is null, so no later callback matches.
     */
    public Object activity;
    public Object currentToken;
    public boolean started;
    public boolean destroyed;

    public ActivityBridge(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Dropping the reference stops these callbacks from holding a destroyed activity.
            activity = null;
            destroyed = true;
        }
    }
}
