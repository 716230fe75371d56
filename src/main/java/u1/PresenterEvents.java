// The event side of BrowserPresenter's (context, loopers, provider, clock) constructor.
package u1;

public final class PresenterEvents {
    public final Object owner;
    public final Object handler;
    public final a2.PresenterProvider provider;

    /**
     * Keeps all three references as given, with no null checks; owner and handler are plain
     * Objects.
     */
    public PresenterEvents(Object owner, Object handler, a2.PresenterProvider provider) {
        this.owner = owner;
        this.handler = handler;
        this.provider = provider;
    }
}
