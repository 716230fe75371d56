/*
 * Records the frame time of each vsync it is posted for; FrameData.getFrameTimeNanos uses the
 * System.nanoTime time base. A vsync callback runs once per post, so lastVsyncNanos updates only
 * as often as the callback is posted and stays 0 before the first one.
 */
package playback;

import android.view.Choreographer;

/** Records the time of each vsync it is posted for (API 33). */
public class VsyncSampler implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    public long lastVsyncNanos;

    public VsyncSampler(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        lastVsyncNanos = data.getFrameTimeNanos();
    }
}
