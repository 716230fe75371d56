/*
 * run calls model.load on whatever thread runs the task; kind is fixed at construction.
 */
package runnables;

import completed.CompletedViewModel;

/** Kind 20: loads the completed files. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final CompletedViewModel model;

    public IndexedRunnable(int kind, CompletedViewModel model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void run() {
        model.load();
    }
}
