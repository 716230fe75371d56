// A flag group: u.i holds its provider.
package com.google.android.gms.internal.measurement;

/**
 * One shared instance; i wraps a new FirstFlagProvider in a FlagProviderHolder.
 */
public final class FirstFlagGroup {
    public static final FirstFlagGroup u = new FirstFlagGroup();
    public final FlagProviderHolder i = new FlagProviderHolder(new FirstFlagProvider());
}
