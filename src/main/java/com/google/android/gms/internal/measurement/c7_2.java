// A measurement flag.
package com.google.android.gms.internal.measurement;

public final class c7_2 {
    public static final l7_2 a = new l7_2(Boolean.FALSE);

    private c7_2() {}
}
