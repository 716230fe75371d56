// Holds a flag group's provider: get() and i give it.
package com.google.android.gms.internal.measurement;

public final class FlagProviderHolder {
    /**
     * A shared holder already wrapping a MeasurementLimitFlags instance.
     */
    public static final FlagProviderHolder u = new FlagProviderHolder(new MeasurementLimitFlags());
    public final Object i;

    public FlagProviderHolder(Object provider) {
        this.i = provider;
    }

    /**
     * Returns the same object as field i; it cannot change because i is final.
     */
    public Object get() {
        return i;
    }
}
