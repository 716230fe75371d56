// The event side of BrowserPresenter's (context, loopers, provider, clock) constructor.
package u1;

public final class b_2 {
    public final Object owner;
    public final Object handler;
    public final a2.k0_2 provider;

    public b_2(Object owner, Object handler, a2.k0_2 provider) {
        this.owner = owner;
        this.handler = handler;
        this.provider = provider;
    }
}
