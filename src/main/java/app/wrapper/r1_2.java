package app.wrapper;

import android.view.View;

/** Library name: RecyclerView.ViewHolder; c = its adapter position. */
public abstract class r1_2 extends ViewHolderBase {
    public r1_2(View itemView) {
        super(itemView);
    }

    public final int c() {
        return getAbsoluteAdapterPosition();
    }
}
