// A measurement flag.
package com.google.android.gms.internal.measurement;

public final class ThirdGroupFlags {
    /**
     * Value is final, so b() always returns Boolean.FALSE.
     */
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);

    private ThirdGroupFlags() {}
}
