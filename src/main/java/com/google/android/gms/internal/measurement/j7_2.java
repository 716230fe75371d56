// A flag group: u.i holds its provider.
package com.google.android.gms.internal.measurement;

public final class j7_2 {
    public static final j7_2 u = new j7_2();
    public final d7_2 i = new d7_2(new k7_2());
}
