/*
 * Implements EffectInfo by setting completed to true; repeated complete calls leave it true.
 */
package app.transition;

import app.effects.EffectInfo;

/** An animation's state: complete once it has ended. */
public class AnimationInfo implements EffectInfo {
    public boolean completed;

    @Override
    public void complete() {
        completed = true;
    }
}
