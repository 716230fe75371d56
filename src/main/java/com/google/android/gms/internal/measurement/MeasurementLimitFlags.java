// Measurement limits, as flags holding their default values.
package com.google.android.gms.internal.measurement;

/**
 * Only static flags; FlagProviderHolder.u wraps an instance of this class.
 */
public final class MeasurementLimitFlags {
    /**
     * Each limit holds a Long zero; b() returns it as an Object, so a reader must cast it to Long
     * to use it as a number.
     */
    public static final MeasurementFlag r = new MeasurementFlag(0L);
    public static final MeasurementFlag T = new MeasurementFlag(0L);
    public static final MeasurementFlag K = new MeasurementFlag(0L);
    public static final MeasurementFlag Q = new MeasurementFlag(0L);
    public static final MeasurementFlag h0 = new MeasurementFlag(0L);
    public static final MeasurementFlag V = new MeasurementFlag(0L);
    public static final MeasurementFlag s0 = new MeasurementFlag(0L);
    public static final MeasurementFlag G = new MeasurementFlag(0L);
}
