// A flag group's provider holder.
package com.google.android.gms.internal.measurement;

public final class SecondFlagGroup {
    /**
     * Wraps a new SecondGroupFlags; the private constructor leaves u as the only entry point.
     */
    public static final FlagProviderHolder u = new FlagProviderHolder(new SecondGroupFlags());

    private SecondFlagGroup() {}
}
