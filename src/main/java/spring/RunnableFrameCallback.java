/*
 * Adapts a Runnable to Choreographer.FrameCallback; doFrame drops the frame time, and since a
 * posted callback fires once, it must be posted again for every frame.
 */
package spring;

import android.view.Choreographer;

/** A frame callback that runs a runnable. */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
