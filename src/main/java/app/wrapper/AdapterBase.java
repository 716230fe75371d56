package app.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/** Library name: RecyclerView.Adapter over ViewHolderBase. */
public abstract class AdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
}
