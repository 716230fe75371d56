/*
 * A PendingRequests subclass whose completion callback does nothing.
 */
package video.mate.downloader.activities;

import permission.PendingRequests;

public final class EmptyTask extends PendingRequests {
    @Override
    public final void onComplete() {
    }
}
