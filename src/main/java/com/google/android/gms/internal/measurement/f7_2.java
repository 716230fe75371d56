// Measurement limits, as flags holding their default values.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
    public static final l7_2 r = new l7_2(0L);
    public static final l7_2 T = new l7_2(0L);
    public static final l7_2 K = new l7_2(0L);
    public static final l7_2 Q = new l7_2(0L);
    public static final l7_2 h0 = new l7_2(0L);
    public static final l7_2 V = new l7_2(0L);
    public static final l7_2 s0 = new l7_2(0L);
    public static final l7_2 G = new l7_2(0L);
}
