/*
 * status starts as ResultStatus.NONE and delivered starts as false.
 */
package results;

import status.ResultStatus;

/** One result and its status; delivered once a DeliveryTask has run for it. */
public class ResultItem {
    public ResultStatus status = ResultStatus.NONE;
    public boolean delivered;
}
