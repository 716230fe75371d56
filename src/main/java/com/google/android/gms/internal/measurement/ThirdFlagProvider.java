// A flag group's provider.
package com.google.android.gms.internal.measurement;

/**
 * Declares no members; instances differ only by identity.
 */
public final class ThirdFlagProvider {
}
