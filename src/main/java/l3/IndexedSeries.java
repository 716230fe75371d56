/*
 * Times are read by index through getLongAt, with valid indices from 0 to size() - 1;
 * buildSpannedItems takes a time, not an index.
 */
package l3;

import java.util.List;

/** Items at ascending times: index lookup by time, the times, and the items at a time. */
public interface IndexedSeries {
    int findTimestampIndex(long time);

    long getLongAt(int index);

    int size();

    List buildSpannedItems(long timestamp);
}
