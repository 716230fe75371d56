/*
 * Stores a root and three views in final fields. kind is accepted but not stored, so instances
 * built with different kinds cannot be told apart afterwards.
 */
package bindings;

import android.view.View;

/** A root and three kept views, in the order the screen passes them (CompletedActivity kind 4, SettingsActivity kind 5). */
public final class ActiveDownloadsBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public ActiveDownloadsBinding(View root, View firstView, View secondView, View thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
