// A flag group's provider holder.
package com.google.android.gms.internal.measurement;

public final class q8_2 {
    public static final d7_2 u = new d7_2(new s8_2());

    private q8_2() {}
}
