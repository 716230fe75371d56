/*
 * Holds the single shared NULL_VALUE sentinel; the private constructor blocks instances.
 */
package wb;

import f9.NullSentinel;

/** Marker values used by state flows; NULL_VALUE stands for null. */
public final class FlowSymbols {
    public static final NullSentinel NULL_VALUE = new NullSentinel("NULL");

    private FlowSymbols() {
    }
}
