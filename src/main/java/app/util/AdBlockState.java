package app.util;

import java.util.HashSet;
import java.util.Set;

/** The ad blocker's host list. */
public final class AdBlockState {
    public final Set<String> blockedHosts = new HashSet<>();
}
