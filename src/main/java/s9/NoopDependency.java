package s9;

/** A dependency that does nothing. */
public final class NoopDependency {
}
