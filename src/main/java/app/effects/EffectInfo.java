/*
 * A single callback, complete, taking no arguments and returning nothing.
 */
package app.effects;

/** An effect that is marked complete when it ends. */
public interface EffectInfo {
    void complete();
}
