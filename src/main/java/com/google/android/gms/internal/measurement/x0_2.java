// The measurement service's view of an activity: identity, class name and intent.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;

public final class x0_2 {
    public final int i;
    public final String u;
    public final Intent v;

    public x0_2(int id, String name, Intent intent) {
        this.i = id;
        this.u = name;
        this.v = intent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof x0_2 && ((x0_2) other).i == i;
    }

    @Override
    public int hashCode() {
        return i;
    }

    public static x0_2 a(Activity activity) {
        return new x0_2(System.identityHashCode(activity), activity.getClass().getCanonicalName(), activity.getIntent());
    }
}
