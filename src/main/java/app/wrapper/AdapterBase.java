package app.wrapper;

/** Library name: RecyclerView.Adapter over ViewHolderBase. */
public abstract class AdapterBase extends r0_2 {
}
