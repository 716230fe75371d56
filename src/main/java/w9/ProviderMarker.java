package w9;

/** Marks a dependency that is handed out only as a no-op. */
public interface ProviderMarker {
}
