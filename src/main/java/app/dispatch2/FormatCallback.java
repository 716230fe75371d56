/*
 * Immutable triple of a kind, an owner and the formats list; owner and items are typed Object, so
 * readers cast them according to kind.
 */
package app.dispatch2;

/**
 * What the formats sheet's download button works for: kind 7 owner MainActivity, kind 28 owner
 * ZalteLixHelper; items are the listed formats. ZalteLixHelper names it FormatSelectionListener.
 */
public final class FormatCallback {
    public final int kind;
    public final Object owner;
    public final Object items;

    public FormatCallback(int kind, Object owner, Object items) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }
}
