/*
 * Steps a value with a closed-form critically damped spring: Spring.update maps value, velocity
 * and elapsed time to the next State, and subclasses display each result through applyValue. All
 * motions share one FrameAnimationDriver from getDriver, created when the class loads.
 */
package spring;

import java.util.ArrayList;

/** A value moved by a spring, one frame at a time, by the shared FrameAnimationDriver. */
public abstract class SpringMotion {
    private static final FrameAnimationDriver DRIVER = new FrameAnimationDriver();

    /** A critically damped spring toward finalPosition. */
    public static class Spring {
        /** Value and velocity after a step. */
        public static final class State {
            public final float value;
            public final float velocity;

            public State(float value, float velocity) {
                this.value = value;
                this.velocity = velocity;
            }
        }

        public double stiffness = 1500.0;
        public double finalPosition;
        public double velocityThreshold = 0.01;
        public double valueThreshold = 0.001;

        /** The state deltaMs after (value, velocity). */
        public State update(double value, double velocity, long deltaMs) {
            // With unit mass, w is the natural frequency; x and v follow (c1 + c2·t)·e^(−w·t),
            // exact for any step length. Example: stiffness 1500, value 1, target 0, velocity 0,
            // 16 ms gives w ≈ 38.73, decay ≈ 0.538, x ≈ 0.872, v ≈ −12.9.
            double w = Math.sqrt(stiffness);
            // deltaMs becomes seconds, so velocities are in units per second.
            double t = deltaMs / 1000.0;
            double c1 = value - finalPosition;
            double c2 = velocity + w * c1;
            double decay = Math.exp(-w * t);
            double x = finalPosition + (c1 + c2 * t) * decay;
            double v = (c2 - w * (c1 + c2 * t)) * decay;
            // Both results are narrowed from double to float.
            return new State((float) x, (float) v);
        }
    }

    public static FrameAnimationDriver getDriver() {
        return DRIVER;
    }

    public final Spring spring = new Spring();
    public final ArrayList<Object> endListeners = new ArrayList<>();
    public long lastFrameTime;
    public float currentValue;
    public float currentVelocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;

    /** Shows the value on whatever this motion animates. */
    public abstract void applyValue(float value);
}
