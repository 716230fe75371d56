// The measurement service's view of an activity: identity, class name and intent.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;

public final class TrackedActivity {
    public final int i;
    public final String u;
    public final Intent v;

    public TrackedActivity(int id, String name, Intent intent) {
        this.i = id;
        this.u = name;
        this.v = intent;
    }

    @Override
    public boolean equals(Object other) {
        // Equality looks only at i, so two records match even if their name or intent differ.
        return other instanceof TrackedActivity && ((TrackedActivity) other).i == i;
    }

    @Override
    public int hashCode() {
        // The hash is i itself, consistent with equals.
        return i;
    }

    public static TrackedActivity a(Activity activity) {
        // identityHashCode is not guaranteed unique, so two live activities can collide and
        // compare equal; getCanonicalName is null for anonymous classes.
        return new TrackedActivity(System.identityHashCode(activity), activity.getClass().getCanonicalName(), activity.getIntent());
    }
}
