package supplier;

/** Library name: guava Supplier. */
public interface ValueSupplier extends com.google.common.base.Supplier<Object> {
}
