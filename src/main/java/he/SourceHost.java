// The host BrowserPresenter's (source, handler) constructor makes: kind 3, owned by the presenter.
package he;

/**
 * Pairs an int tag with an untyped owner, both final, and adds no behaviour of its own.
 */
public final class SourceHost {
    public final int kind;
    public final Object owner;

    public SourceHost(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
