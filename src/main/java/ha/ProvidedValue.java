// The value BrowserPresenter's provider must supply (its constructor throws without it).
package ha;

/**
 * Has no members; loading DependencyHolder builds one for its INSTANCE.
 */
public final class ProvidedValue {
}
