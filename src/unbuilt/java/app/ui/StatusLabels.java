/*
 * Maps ia.o_2 constants to string resource ids in a static table filled once when the class loads.
 * Nine constants are listed, and CANCELLED and ADDED share R.string.unknown. A lookup for an
 * unlisted constant returns null.
 */
package app.ui;

import java.util.HashMap;

import video.mate.downloader.R;

public abstract class StatusLabels {
    public static final HashMap STATUS_LABELS = new HashMap();

    static {
        STATUS_LABELS.put(ia.o_2.COMPLETED, R.string.done);
        STATUS_LABELS.put(ia.o_2.DOWNLOADING, R.string.downloading);
        STATUS_LABELS.put(ia.o_2.FAILED, R.string.error);
        STATUS_LABELS.put(ia.o_2.PAUSED, R.string.paused);
        STATUS_LABELS.put(ia.o_2.QUEUED, R.string.waiting_in_queue);
        STATUS_LABELS.put(ia.o_2.REMOVED, R.string.removed);
        STATUS_LABELS.put(ia.o_2.NONE, R.string.not_queued);
        STATUS_LABELS.put(ia.o_2.CANCELLED, R.string.unknown);
        STATUS_LABELS.put(ia.o_2.ADDED, R.string.unknown);
    }
}
