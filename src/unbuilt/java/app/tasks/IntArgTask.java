/*
 * Runs one deferred action that needs an int, choosing the receiver's cast and method by target
 * and passing value through unchanged. Used as a Runnable, it scrolls a list to a position,
 * selects an entry, notifies a callback, or focuses a dialog view and scrolls it.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.k;

public final class IntArgTask implements Runnable {
    public final Object kind;
    public final int target;
    /**
     * Forwarded as-is to the selected call.
     */
    public final int value;

    /**
     * The caller must pair target with a kind of the type that case casts to.
     */
    public IntArgTask(int value, int target, Object kind) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    /**
     * Fixes target at 2, so run() casts kind to RecyclerView and passes value to j0().
     */
    public IntArgTask(int value, i5.m_2 recyclerView) {
        target = 2;
        this.value = value;
        kind = recyclerView;
    }

    @Override
    public final void run() {
        v5.g_2 dialogView;
        switch (target) {
            case 0:
                ((k) this.kind).g(this.value);
                return;
            case 1:
                ((com.google.android.material.datepicker.j) this.kind).w0.j0(this.value);
                return;
            case 2:
                ((RecyclerView) this.kind).j0(this.value);
                return;
            case 3:
                // The callback stored in the listener's u may be null, in which case value is
                // dropped.
                h0.b_2 callback = (h0.b_2) ((f2.TabManagerListener) this.kind).u;
                if (callback != null) {
                    callback.h(this.value);
                    return;
                }
                return;
            case 4:
                ((r8.e_2) this.kind).j(this.value);
                return;
            default:
                n.d_2 dialog = (n.d_2) this.kind;
                Object owner = dialog.u;
                dialogView = ((v5.g_2) owner);
                // Focus goes to A before value is passed to q0() on v.x.
                dialogView.A.requestFocus();
                dialogView.v.x.q0(this.value);
                return;
        }
    }
}
