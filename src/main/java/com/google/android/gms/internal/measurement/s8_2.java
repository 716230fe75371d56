// A measurement flag.
package com.google.android.gms.internal.measurement;

public final class s8_2 {
    public static final l7_2 c = new l7_2(Boolean.FALSE);
}
