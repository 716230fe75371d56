// Holds a flag group's provider: get() and i give it.
package com.google.android.gms.internal.measurement;

public final class d7_2 {
    public static final d7_2 u = new d7_2(new f7_2());
    public final Object i;

    public d7_2(Object provider) {
        this.i = provider;
    }

    public Object get() {
        return i;
    }
}
