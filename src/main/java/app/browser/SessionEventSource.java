/*
 * Mutable pair of a window index, default 0, and a period.
 */
package app.browser;

import app.source.PeriodId;

/** Where session events come from: a window and a period. */
public class SessionEventSource {
    public int windowIndex;
    public PeriodId periodId;
}
