// A flag group: u.i holds its provider.
package com.google.android.gms.internal.measurement;

public final class a7_2 {
    public static final a7_2 u = new a7_2();
    public final d7_2 i = new d7_2(new b7_2());
}
