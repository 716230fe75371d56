// A measurement flag: b() gives its value. No flag service runs here, so each keeps its default.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {
    /**
     * Shared flag whose b() always returns Boolean.FALSE.
     */
    public static final MeasurementFlag b = new MeasurementFlag(Boolean.FALSE);
    /**
     * Final and set once, so b() returns the constructor argument for the object's whole life.
     */
    private final Object value;

    public MeasurementFlag(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
