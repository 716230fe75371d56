package app.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/** Library name: RecyclerView.Adapter; a (also observable, observers) is its change notifier, e = notifyItemRemoved. */
public abstract class r0_2 extends RecyclerView.Adapter<ViewHolderBase> {
    public final Notifier a = new Notifier();
    public final Notifier observable = a;
    public final Notifier observers = a;

    public final void e(int position) {
        notifyItemRemoved(position);
    }

    public final class Notifier {
        /** notifyChanged */
        public void b() {
            notifyDataSetChanged();
        }

        public void notifyChanged() {
            notifyDataSetChanged();
        }

        public void notifyItemRangeInserted(int start, int count) {
            r0_2.this.notifyItemRangeInserted(start, count);
        }
    }
}
