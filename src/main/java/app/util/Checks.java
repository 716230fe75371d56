package app.util;

/** Library name: kotlin.jvm.internal.Intrinsics, as intrinsics.Checks. */
public final class Checks extends intrinsics.Checks {
}
