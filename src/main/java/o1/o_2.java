package o1;

/** Library name: androidx.lifecycle.LifecycleOwner. */
public interface o_2 extends androidx.lifecycle.LifecycleOwner {
}
