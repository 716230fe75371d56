package app.wrapper;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Library name: DefaultItemAnimator with its durations and change animations as fields. */
public final class ItemAnimator extends DefaultItemAnimator {
    public boolean supportsChangeAnimations = true;
    public long addDuration = 120L;
    public long changeDuration = 250L;
    public long removeDuration = 120L;
    public long moveDuration = 250L;

    public ItemAnimator(int kind) {
    }

    @Override
    public boolean getSupportsChangeAnimations() {
        return supportsChangeAnimations;
    }

    @Override
    public long getAddDuration() {
        return addDuration;
    }

    @Override
    public long getChangeDuration() {
        return changeDuration;
    }

    @Override
    public long getRemoveDuration() {
        return removeDuration;
    }

    @Override
    public long getMoveDuration() {
        return moveDuration;
    }
}
