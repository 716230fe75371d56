// A measurement flag.
package com.google.android.gms.internal.measurement;

public final class SecondGroupFlags {
    /**
     * Value is final, so b() always returns Boolean.FALSE.
     */
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
}
