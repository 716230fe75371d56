// A measurement flag: b() gives its value. No flag service runs here, so each keeps its default.
package com.google.android.gms.internal.measurement;

public final class l7_2 {
    public static final l7_2 b = new l7_2(Boolean.FALSE);
    private final Object value;

    public l7_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
