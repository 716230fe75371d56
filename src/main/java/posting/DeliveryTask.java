/*
 * When run, marks the item delivered. The code constructor sets code and leaves item null, and the
 * item constructor sets code to 0, so only item-built tasks change a ResultItem.
 */
package posting;

import results.ResultItem;

/** Delivers a result item, or an empty result with a code, when run. */
public final class DeliveryTask implements Runnable {
    public final ResultItem item;
    public final int code;

    public DeliveryTask(ResultItem item) {
        this.item = item;
        this.code = 0;
    }

    public DeliveryTask(int code) {
        this.item = null;
        this.code = code;
    }

    @Override
    public void run() {
        if (item != null) {
            item.delivered = true;
        }
    }
}
