/*
 * Holds the shared state of a frame loop: the motions to step, per-motion delayed start times, a
 * dirty flag, and holder objects for the owner, the Choreographer and the scale listener, each an
 * Object slot.
 */
package spring;

import java.util.ArrayList;
import java.util.HashMap;

/** Runs spring motions frame by frame on a Choreographer. */
public class FrameAnimationDriver {
    /** Holds the driver that owns the motions. */
    public static class OwnerHolder {
        public Object driver;
    }

    /** Holds the Choreographer frames are requested from. */
    public static class ChoreographerHolder {
        public Object choreographer;
    }

    /** Holds the registered duration-scale listener. */
    public static class ListenerSlot {
        public Object listener;
    }

    public final OwnerHolder ownerHolder = new OwnerHolder();
    public final ChoreographerHolder choreographerHolder = new ChoreographerHolder();
    public final ListenerSlot scaleListenerSlot = new ListenerSlot();
    public final ArrayList<SpringMotion> animations = new ArrayList<>();
    /**
     * SpringMotion declares no equals or hashCode, so each motion is its own key unless a subclass
     * adds them.
     */
    public final HashMap<SpringMotion, Long> delayedStartTimes = new HashMap<>();
    public boolean listDirty;
    /**
     * Starts at 1.0f, the platform's normal animator speed.
     */
    public float durationScale = 1.0f;
    public Runnable frameRunnable;
}
