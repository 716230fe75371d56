package app.wrapper;

import app.widget.ItemOp;

/** Library name: ItemTouchHelper, driven by an ItemOp. */
public final class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(ItemOp callback) {
        super(callback);
    }
}
