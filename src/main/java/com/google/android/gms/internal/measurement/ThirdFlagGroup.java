// A flag group: u.i holds its provider.
package com.google.android.gms.internal.measurement;

public final class ThirdFlagGroup {
    /**
     * One shared instance; i wraps a new ThirdFlagProvider in a FlagProviderHolder.
     */
    public static final ThirdFlagGroup u = new ThirdFlagGroup();
    public final FlagProviderHolder i = new FlagProviderHolder(new ThirdFlagProvider());
}
