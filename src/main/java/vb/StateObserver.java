package vb;

/** Observes one state value. */
public interface StateObserver {
}
