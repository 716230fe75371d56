package core;

/** Library name: kotlin.Lazy. */
public interface LazyValue {
    Object getValue();
}
